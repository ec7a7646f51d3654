/*
 * Shows a square image view whose drawable comes from an XML attribute. The constructor reads the
 * image resource and the selectable flag, sets the drawable only when a resource was given, and
 * attaches the click listener. onMeasure lets the base class measure first and then stretches the
 * shorter side to match the longer one.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageView
import app.capture.GuidelinesClickListener
import resources.ButtonEventsListener
import app.ui.resources.StyleableIds

/**
 * LargeImageButton is a square view representing a button that contains
 * an image.
 */
class LargeImageButton : AppCompatImageView {

    /* Properties */

    @JvmField val selectable: Boolean

    /* Initializers */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.LargeImageButton
        )
        val buttonImageRes = typedArray.getResourceId(
            StyleableIds.LargeImageButton_button_image,
            DEFAULT_IMAGE_RES
        )
        // Exposed as a public field for callers; this class does not read it again.
        selectable = typedArray.getBoolean(
            StyleableIds.LargeImageButton_selectable,
            false
        )
        typedArray.recycle()
        // With no image attribute the id stays at the sentinel, and the view keeps whatever
        // drawable it already had.
        if (buttonImageRes != DEFAULT_IMAGE_RES) {
            setImageDrawable(ContextCompat.getDrawable(
                this.context,
                buttonImageRes
            ))
        }
        // Clicks are routed through GuidelinesClickListener with code 12 in every case, whatever
        // selectable is.
        setOnClickListener(GuidelinesClickListener(this, 12))
    }

    /* Public Methods */

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A measured size of 120×80 becomes 120×120, and 80×120 also becomes 120×120.
        if (measuredWidth >= measuredHeight) {
            setMeasuredDimension(measuredWidth, measuredWidth)
        } else {
            setMeasuredDimension(measuredHeight, measuredHeight)
        }
    }

    fun setEventsListener(eventsListener: ButtonEventsListener) {
    }

    /* Constants */

    companion object {
        /**
         * 0 is never a valid Android resource id, so it marks "no image given".
         */
        const val DEFAULT_IMAGE_RES = 0
    }
}
