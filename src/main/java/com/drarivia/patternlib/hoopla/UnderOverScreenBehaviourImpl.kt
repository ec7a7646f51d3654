package com.drarivia.patternlib.hoopla

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.drarivia.android.careview.R

/**
 * A screen laid out under and over a bottom sheet (care_bottom_sheet_activity): a toolbar, and the over view that a
 * screen fills with its content. A screen names its parts by overriding the members its form of this class has; a
 * layout id of 0 or a null view means the part is absent.
 */
abstract class UnderOverScreenBehaviourImpl {
    // the parts under the names the caregiver's experience pages give them
    open fun getHeaderView(): View? = null
    open fun getUnderView(): View? = null
    open fun getToolbarView(): View? = null
    open fun getFooterView(): View? = null
    open fun getOverViewId(): Int = 0
    open fun getToolbarViewId(): Int = 0
    open fun getUnderViewId(): Int = 0
    open fun getHeaderViewId(): Int = 0
    open fun getFooterViewId(): Int = 0
    open fun updateAlpha(activity: AppCompatActivity, alpha: Float) {}

    // the parts under the names the seeker's enrollment pages give them
    open fun getToolbarLayout(): Int = 0
    open fun getOverViewContainerId(): Int = 0
    open fun getUnderLayout(): Int = 0
    open fun getHeaderLayout(): Int = 0
    open fun getFooterLayout(): Int = 0
    open fun onOverlayAlphaChanged(activity: AppCompatActivity, alpha: Float) {}

    /** Sets the screen's layout, with the toolbar's own layout in the toolbar when it has one. */
    fun setUp(activity: AppCompatActivity) {
        activity.setContentView(R.layout.care_bottom_sheet_activity)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        if (getToolbarLayout() != 0) activity.layoutInflater.inflate(getToolbarLayout(), toolbar, true)
        if (getUnderLayout() != 0) activity.layoutInflater.inflate(getUnderLayout(), activity.findViewById<ViewGroup>(R.id.underHeaderContainer), true)
        // the content waits, hidden, until the screen has it
        getOverView(activity).visibility = View.INVISIBLE
    }

    fun attach(activity: AppCompatActivity) = setUp(activity)

    /** The view the screen puts its content in. */
    fun getOverView(activity: AppCompatActivity): View =
        activity.findViewById(listOf(getOverViewId(), getOverViewContainerId()).firstOrNull { it != 0 } ?: R.id.overViewContainer)

    fun getContainerView(activity: AppCompatActivity): View = getOverView(activity)

    fun setToolbarTitle(activity: AppCompatActivity, title: String?) {
        activity.findViewById<Toolbar>(R.id.toolbar).title = title
    }
}
