/*
 * Inflates a merge layout of four thumbnail images into this ConstraintLayout and fails at
 * construction if any of them is absent. The size and spacing properties are plain values:
 * changing them does nothing on screen until refreshLayout copies them into each thumbnail's
 * layout params, so callers set them first and then call refreshLayout.
 */
package com.drarivia.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.LayoutSizes
import app.res.DismissAnimationListener as LayoutRes
import app.res.ViewIds

class CareGiverThumbnailsLayout : ConstraintLayout {

    /**
     * Each lookup throws with the resource name of the missing ID, so refreshLayout can later
     * fetch all four views without null checks.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(LayoutRes.merge_provider_thumbnails, this)
        findViewById<AppCompatImageView>(ViewIds.thumb1) ?: throw NullPointerException(
            "Missing required view with ID: " + getResources().getResourceName(ViewIds.thumb1))
        findViewById<AppCompatImageView>(ViewIds.thumb2) ?: throw NullPointerException(
            "Missing required view with ID: " + getResources().getResourceName(ViewIds.thumb2))
        findViewById<AppCompatImageView>(ViewIds.thumb3) ?: throw NullPointerException(
            "Missing required view with ID: " + getResources().getResourceName(ViewIds.thumb3))
        findViewById<AppCompatImageView>(ViewIds.thumb4) ?: throw NullPointerException(
            "Missing required view with ID: " + getResources().getResourceName(ViewIds.thumb4))
    }


    /**
     * The setter gets another JVM name because the generated setThumbnailSize(Int) would clash
     * with the explicit method below.
     */
    @set:JvmName("assignThumbnailSize")
    var thumbnailSize = LayoutSizes.dpToPx(45f)
    var spacing = LayoutSizes.defaultPadding

    fun setThumbnailSize(size: Int) {
        thumbnailSize = size
    }

    /** Lays the four thumbnails out again at the current size, spacing apart. */
    fun refreshLayout() {
        for (id in listOf(ViewIds.thumb1, ViewIds.thumb2, ViewIds.thumb3, ViewIds.thumb4)) {
            val thumb = findViewById<AppCompatImageView>(id)
            // The cast assumes the inflated children carry margin-capable params, which marginEnd
            // needs.
            val params = thumb.layoutParams as MarginLayoutParams
            params.width = thumbnailSize
            params.height = thumbnailSize
            params.marginEnd = spacing
            // Assigning the params back is what requests a new layout pass; editing the object
            // alone does not.
            thumb.layoutParams = params
        }
    }

}
