/*
 * Shows a single-choice AlertDialog of item titles as soon as it is built, with the first item
 * whose selected flag is set already checked. Tapping a row posts that Item to selection and
 * dismisses the dialog, and callers observe the pick through the read-only LiveData.
 */
package com.drarivia.ui

import android.app.Activity
import android.app.AlertDialog
import android.widget.ArrayAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A one-choice list of titled items in a dialog; [selection] gets the item picked. */
class SelectionDialog private constructor(activity: Activity, config: Config) {

    private val picked = MutableLiveData<Item>()
    val selection: LiveData<Item> get() = picked

    init {
        // The rows follow config.items in order, so the tapped index points into that same list.
        val adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, config.items.map { it.title })
        // indexOfFirst gives -1 when no item is selected, so no row starts checked.
        AlertDialog.Builder(activity).setSingleChoiceItems(adapter, config.items.indexOfFirst { it.selected }) { dialog, which ->
            picked.value = config.items[which]
            dialog.dismiss()
        }.show()
    }

    class Config {
        var layoutId: Int = 0
        var items: ArrayList<Item> = ArrayList()

        fun withItems(items: ArrayList<Item>): Config = apply { this.items = items }
    }

    class Item {
        var icon: Int = 0
        var title: String? = null
        var value: String? = null
        var selected: Boolean = false

        fun updateValue(value: String?) {
            this.value = value
        }
    }

    companion object {
        /** Shows the items; none without an activity to show them over. */
        fun show(activity: Activity?, config: Config): SelectionDialog? = activity?.let { SelectionDialog(it, config) }
    }
}
