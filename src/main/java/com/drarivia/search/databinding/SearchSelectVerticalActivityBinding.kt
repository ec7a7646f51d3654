/*
 * inflate inflates without a parent and hands the root to bind, which finds the list by id.
 * getRoot returns that root.
 */
package com.drarivia.search.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import androidx.viewbinding.ViewBinding
import com.drarivia.search.R

/** View binding of the care-type picker: the expandable list of care types. */
class SearchSelectVerticalActivityBinding(
    private val rootView: View,
    @JvmField val lvSearchVerticals: ExpandableListView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SearchSelectVerticalActivityBinding =
            bind(inflater.inflate(R.layout.search_select_vertical_activity, null, false))

        /**
         * Wraps a view already inflated; a root without lvSearchVerticals makes the non-null
         * parameter throw a NullPointerException.
         */
        @JvmStatic
        fun bind(root: View): SearchSelectVerticalActivityBinding =
            SearchSelectVerticalActivityBinding(root, root.findViewById(R.id.lvSearchVerticals))
    }
}
