/*
 * Builds a vertical stack of text rows, each optionally led by a bullet drawable. The style,
 * bullet and padding fields are read only when setListItems builds rows, so they must be set
 * before that call, and changing them later does not restyle rows already shown. In the layout
 * editor, sample values and four placeholder rows are filled in.
 */
package com.drarivia.patternlib

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import constants.PatternLibConst
import extensions.toPx

class BullettedList constructor(context: Context, attrs: AttributeSet?): LinearLayoutCompat(context, attrs) {

    /**
     * Null means rows use the view's own context with no theme overlay.
     */
    var textStyle: Int? = null
    var bulletResource: Int? =  null
    var drawablePadding: Int? = null

    init {
        orientation = VERTICAL
        
        if (isInEditMode) {
            textStyle = R.style.pl_body_1
            bulletResource= R.drawable.ic_help_bulb
            drawablePadding = PatternLibConst.BULLETTED_LIST_DRAWABLE_PADDING_DIP
            setListItems(arrayOf(
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut",
                "Bibendum enim facilisis gravida neque convallis a. Tempor id eu nisl nunc mi ipsum",
                "Libero enim sed faucibus turpis. Nisi scelerisque eu ultrices vitae auctor eu augue.",
                "Enim neque volutpat ac tincidunt vitae semper quis lectus nulla. Habitasse platea dictumst vestibulum rhoncus."
            ).asList())
        }
    }

    /**
     * Pass in a string-array resource id, and this view's items will be replaced with the strings
     * of that array.
     */
    fun setListItems(@ArrayRes id: Int) {
        val thing = resources.getStringArray(id)

        setListItems(thing.asList())
    }

    fun setListItems(list: List<CharSequence>) {
        // Clears earlier rows so each call replaces the list instead of appending to it.
        removeAllViews()

        for (item in list) {
            // The style is applied as a theme overlay on the row's context, not passed as a
            // default style argument.
            val themed = if (textStyle != null) ContextThemeWrapper(context, textStyle!!) else context
            val textView = CustomTextView(themed, null, 0)

            textView.setText(item)

            // With no bullet set, rows get no compound drawable.
            bulletResource?.let { drawableResource ->
                var drawable = ContextCompat.getDrawable(context, drawableResource)

                drawablePadding?.also {
                    // The inset is added to the drawable's right edge with no unit conversion, so
                    // it is taken as pixels.
                    drawable = InsetDrawable(drawable, 0, 0, it, 0)
                }

                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
            }

            val params: ViewGroup.MarginLayoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Every row, including the first, gets the same top margin, converted by toPx.
            params.setMargins(0, 8f.toPx(), 0, 0)

            addView(textView, params)
        }
    }


    /** The item text's style, as the booking details set it. */
    fun setTextStyle(style: Int) {
        // Only stores the value, which takes effect on the next setListItems call.
        textStyle = style
    }

    /** The bullet's drawable, as the booking details and the payment center set it. */
    fun setBulletResource(resource: Int) {
        bulletResource = resource
    }

    /** The gap between bullet and text, as the booking details set it. */
    fun setDrawablePadding(padding: Int) {
        drawablePadding = padding
    }
}
