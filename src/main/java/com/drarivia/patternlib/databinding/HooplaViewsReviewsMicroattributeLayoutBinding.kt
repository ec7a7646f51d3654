/*
 * Wraps one inflated review-question row: bind looks up the title text and the yes/no selection
 * pills by their ids and keeps them beside the root view for callers to fill.
 */
package com.drarivia.patternlib.databinding

import android.view.View
import android.widget.TextView
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import res.ViewIds

/** View binding of hoopla_views_reviews_microattribute_layout: the question's title and its yes/no pills. */
class HooplaViewsReviewsMicroattributeLayoutBinding(val root: View, val attributeTitle: TextView, val positiveNegativeContainer: SelectionPillsLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View) = HooplaViewsReviewsMicroattributeLayoutBinding(
            view, view.findViewById(ViewIds.attribute_title), view.findViewById(ViewIds.positive_negative_container)
        )
    }
}
