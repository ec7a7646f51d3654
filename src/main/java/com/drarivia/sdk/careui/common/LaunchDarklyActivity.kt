/*
 * Lists the feature flags from the registry client, filtered by status. If the "production" extra
 * is true, only production-ready flags are shown; otherwise only prerelease-ready flags. The
 * adapter reads featureFlagItems directly, so every refresh clears and refills that list and then
 * notifies the adapter. The list is reloaded in onCreate, on an OK result for request code 2000,
 * and from the menu item, which first resets the client. getIntent builds the launching intent
 * with the extra that onCreate reads.
 */
package com.drarivia.sdk.careui.common

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.sdk.R
import app.core.sdk.flags.FlagHolder
import app.core.sdk.flags.FlagRegistry
import app.core.sdk.general.abmanagers.FeatureFlagItem
import app.core.sdk.general.abmanagers.FlagStatus
import g.a.a.w.Session
import app.base.BaseActivity
import app.core.sdk.ui.common.FlagItemClickListener
import kotlinx.android.synthetic.main.ld_activity.*

class LaunchDarklyActivity : BaseActivity() {

    private var production = false
    // The adapter holds on to this exact list, so it is changed in place and never reassigned.
    private val featureFlagItems = ArrayList<FeatureFlagItem>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the list as it is.
        if (resultCode != RESULT_OK || requestCode != 2000) return
        featureFlagItems.clear()
        // The cast throws if FlagHolder.manager is not a FlagRegistry. The same cast is repeated
        // in every refresh path.
        featureFlagItems.addAll((FlagHolder.manager as FlagRegistry).client().featureFlags().filter {
            if (production) {
                it.status == FlagStatus.PRODUCTION_READY
            } else {
                it.status == FlagStatus.PRERELEASE_READY
            }
        })
        ldList.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ld_activity)
        setTitle(R.string.launch_darkly)
        // If the extra is missing, the screen falls back to the prerelease filter.
        production = intent.getBooleanExtra("production", false)

        // No clear() is needed here because a new activity instance starts with an empty list.
        featureFlagItems.addAll((FlagHolder.manager as FlagRegistry).client().featureFlags().filter {
            if (production) {
                it.status == FlagStatus.PRODUCTION_READY
            } else {
                it.status == FlagStatus.PRERELEASE_READY
            }
        })

        ldList.adapter = FlagAdapter()
        ldList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        ldList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.ld_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The client is reset before the list is rebuilt, so the flags shown afterwards come from
        // the reset client. The session is refreshed only when a user is logged in.
        if (item.itemId == R.id.ld_menu_item) {
            (FlagHolder.manager as FlagRegistry).client().reset()
            if (Session.singleton().isLoggedIn()) Session.singleton().refresh()
            featureFlagItems.clear()
            featureFlagItems.addAll((FlagHolder.manager as FlagRegistry).client().featureFlags().filter {
                if (production) {
                    it.status == FlagStatus.PRODUCTION_READY
                } else {
                    it.status == FlagStatus.PRERELEASE_READY
                }
            })
            ldList.adapter?.notifyDataSetChanged()
            return true
        }
        // Returning false lets other handlers process menu items this screen does not own.
        return false
    }

    private inner class FlagAdapter : RecyclerView.Adapter<FlagViewHolder>() {

        override fun getItemCount() = featureFlagItems.size

        override fun onBindViewHolder(holder: FlagViewHolder, position: Int) {
            val item = featureFlagItems[position]
            holder.flagKeyView.text = item.key
            holder.flagValueView.text = item.value.toString()
            // The indicator is red when isActive is true and green otherwise.
            holder.indicatorView.setBackgroundColor(if (item.isActive) Color.RED else Color.GREEN)
            holder.itemView.setOnClickListener(FlagItemClickListener(this, item))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlagViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val itemView = layoutInflater.inflate(R.layout.ld_item, parent, false)
            return FlagViewHolder(itemView)
        }
    }

    private inner class FlagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val flagKeyView: TextView = view.findViewById(R.id.ldFlagKey)
        val flagValueView: TextView = view.findViewById(R.id.ldFlagValue)
        val indicatorView: View = view.findViewById(R.id.ldIndicator)
    }

    companion object {
        fun getIntent(activity: FragmentActivity, production: Boolean): Intent {
            val intent = Intent(activity, LaunchDarklyActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("production", production)
            return intent
        }
    }
}
