/*
 * Abstract base for provider profile screens that inflates the profile menu and routes its items
 * to abstract handlers. Subclasses supply updateMenu and the click handlers, and updateMenu runs
 * before each menu display.
 */
package com.drarivia.member.view.profile

import android.view.Menu
import android.view.MenuItem
import app.base.BaseActivity as BaseCareActivity
import memberres.MenuIds
import memberres.ViewIds

abstract class ProfileActivity : BaseCareActivity() {
    enum class Mode(val value: Int) {
        VIEW_MODE(0),
        EDIT_MODE(1),
        COLLECT_MODE(2)
    }

    /**
     * This is assigned in onCreateOptionsMenu; reading it earlier, for example in updateMenu
     * before the menu exists, throws because it is lateinit.
     */
    lateinit var mMenu: Menu

    var mIsLoading: Boolean = false
    var mEditable: Boolean = false

    abstract fun updateMenu()

    abstract fun onFavouriteItemClicked()

    abstract fun onEditItemClicked()

    abstract fun onSaveItemClicked()

    abstract fun onMessageItemClicked()

    abstract fun onBackgroundCheckItemClicked(providerId: String)

    abstract fun onCallItemClicked()

    abstract fun onPayItemClicked()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(MenuIds.provider_profile, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Subclass changes to items happen before the superclass prepares the stored menu.
        updateMenu()

        return super.onPrepareOptionsMenu(mMenu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == ViewIds.action_favorite) {
            onFavouriteItemClicked()
        } else if (id == ViewIds.action_edit) {
            onEditItemClicked()
        } else if (id == ViewIds.action_save) {
            onSaveItemClicked()
        } else if (id == ViewIds.action_background_check) {
            // An empty provider id is passed, so handlers must cope with a blank id.
            onBackgroundCheckItemClicked("")
        } else {
            // Ids not matched above, including those for message, call and pay, go to the
            // superclass.
            return super.onOptionsItemSelected(item)
        }


        return true
    }

    companion object {
        const val EDITABLE = "editable"
        const val PROFILE = "profile"
    }
}
