/*
 * Inflates a fixed layout holding a toolbar, an under container and an over container inside a
 * NestedScrollView, then fills each one with a layout named by an XML attribute. The constructor
 * only reads the three resource ids. bindViews must run once, with a fragment attached to an
 * activity, before anything else touches the views. It looks up the views, inflates the optional
 * content, gives the scroll view a CareBottomSheetBehavior with a peek height, and posts margin
 * changes. Those margins place the under container below the toolbar and the over container below
 * the under container once they are measured.
 */
package com.drarivia.enterprisebenefits.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior

import scroll.ScrollListenerRegistrar

import ui.ColorAttrs
import ui.ScrollSyncListener

import res.LayoutIds
import res.Styleables
import res.ViewIds

import config.ScreenConfig

class HooplaUnderOverLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * These views are assigned only in bindViews, so reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarView: Toolbar
    private lateinit var underContainer: LinearLayout
    private lateinit var overContainer: LinearLayout
    private lateinit var nestedScrollView: NestedScrollView

    /**
     * A value of 0 means the attribute was not set, and bindViews then skips inflating that part.
     */
    private val underResId: Int
    private val overResId: Int
    private val underOverToolbarResId: Int

    init {
        // The fixed layout is inflated into this view first, so the later findViewById calls find
        // its children.
        View.inflate(context, LayoutIds.hoopla_under_over, this)
        val styledAttrs =
            context.obtainStyledAttributes(attrs, Styleables.HooplaUnderOver, 0, 0)
        try {
            underResId = styledAttrs.getResourceId(Styleables.HooplaUnderOver_under, 0)
            overResId = styledAttrs.getResourceId(Styleables.HooplaUnderOver_over, 0)
            underOverToolbarResId =
                styledAttrs.getResourceId(Styleables.HooplaUnderOver_underOverToolbar, 0)
        } finally {
            // Recycling in finally hands the TypedArray back even if a read throws.
            styledAttrs.recycle()
        }
    }

    private fun setCustomScrollListener(windowManager: WindowManager) {
        // The peek height comes from the screen metrics for the host window's WindowManager.
        val behavior = CareBottomSheetBehavior.from(nestedScrollView)
        behavior.setPeekHeight(ScreenConfig.screenMetrics.peekHeight(windowManager), true)
        ScrollListenerRegistrar(ScrollSyncListener(nestedScrollView, behavior))
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so call this
     * only after attachment.
     */
    fun bindViews(fragment: Fragment) {
        toolbarView = findViewById(ViewIds.toolbar)
        nestedScrollView =
            findViewById(ViewIds.nested_scroll_view_detail)
        underContainer = findViewById(ViewIds.linear_layout_under_container)
        // Resolve the theme's primary background color for the under container
        val hostActivity = fragment.requireActivity()
        val colorAttrs = intArrayOf(ColorAttrs.primaryBackgroundColor)
        val typedValue = TypedValue()
        hostActivity.theme.resolveAttribute(ColorAttrs.primaryBackgroundColor, typedValue, true)
        val colorArray = hostActivity.theme.obtainStyledAttributes(typedValue.data, colorAttrs)
        // If the attribute has no value, getColor falls back to 0, which is fully transparent.
        val backgroundColor = colorArray.getColor(0, 0)
        // The color is already copied into backgroundColor, so recycling here is safe before using
        // it.
        colorArray.recycle()
        underContainer.setBackgroundColor(backgroundColor)
        overContainer = findViewById(ViewIds.linear_layout_over_container)
        // With attachToRoot set to true, the inflated views are added directly as children of the
        // container.
        if (underResId != 0) {
            fragment.layoutInflater
                .inflate(underResId, underContainer, true)
        }
        if (overResId != 0) {
            fragment.layoutInflater
                .inflate(overResId, overContainer, true)
        }
        // Toolbar content is inflated into the Toolbar itself, not into a separate container.
        if (underOverToolbarResId != 0) {
            fragment.layoutInflater
                .inflate(underOverToolbarResId, toolbarView, true)
        }

        val activity = fragment.requireActivity()
        val windowManager = activity.windowManager
        // The behavior is attached only after all content is inflated into the scroll view.
        setCustomScrollListener(windowManager)

        // post defers these calls until after layout, so measuredHeight is set; for example, a
        // 56px toolbar gives the under container a 56px top margin, and a 300px under container
        // gives the over container a 300px top margin.
        underContainer.post { applyUnderHeightMargin(this) }
        overContainer.post { applyOverHeightMargin(this) }
    }

    private companion object {

        /**
         * The cast holds only when the under container's parent supplies
         * CoordinatorLayout.LayoutParams; any other parent causes a ClassCastException.
         */
        private fun applyUnderHeightMargin(hooplaUtl: HooplaUnderOverLayout) {
            val lp =
                hooplaUtl.underContainer.layoutParams as CoordinatorLayout.LayoutParams
            lp.setMargins(0, hooplaUtl.toolbarView.measuredHeight, 0, 0)
            // Reassigning layoutParams requests a new layout so the margin takes effect.
            hooplaUtl.underContainer.layoutParams = lp
        }

        /**
         * This needs FrameLayout.LayoutParams from the over container's parent, and it reads the
         * under container's measured height, which its own margin does not change.
         */
        private fun applyOverHeightMargin(hooplaUtl: HooplaUnderOverLayout) {
            val lp =
                hooplaUtl.overContainer.layoutParams as FrameLayout.LayoutParams
            lp.setMargins(0, hooplaUtl.underContainer.measuredHeight, 0, 0)
            hooplaUtl.overContainer.layoutParams = lp
        }
    }
}
