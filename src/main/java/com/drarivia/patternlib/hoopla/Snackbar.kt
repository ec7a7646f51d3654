/*
 * Shows a card with an icon, a message and an optional tappable action text, colored through
 * properties. Each property setter stores its value and pushes it into the matching inflated child
 * view. Field initializers set only the backing fields, and init inflates the layout before
 * setAttributes runs the setters. Whenever actionText is non-blank, the text view gets a formatted
 * resource string with a LinkSpan over the action part. setActionClickListener rebuilds that
 * string with a real listener.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.drarivia.patternlib.LinkSpan
import app.ui.resources.ColorIds
import app.ui.resources.LayoutIds
import app.ui.resources.StringRes2
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds

class Snackbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Looks up the icon view on every set, so it relies on the layout inflated in init.
     */
    var icon:Drawable? = null
        set(icon) {
            field = icon
            val imageView = findViewById<AppCompatImageView>(ViewIds.hoopla_snackbar_icon)
            imageView.setImageDrawable(icon)
        }
    /**
     * Applied as the background of the under-card through setStrokeColor.
     */
    var color: Int = ContextCompat.getColor(context, ColorIds.care_green_light)
        set(fontColor) {
            field = fontColor
            setStrokeColor(fontColor)
        }
    var bgColor:Int = ContextCompat.getColor(context, ColorIds.white)
        set(bgColor){
            field = bgColor
            val card = findViewById<LinearLayout>(ViewIds.hoopla_snackbar_card)
            card.setBackgroundColor(bgColor)
        }
    var textColor:Int = ContextCompat.getColor(context, ColorIds.care_green_light)
        set(textColor){
            field = textColor
            val textView = findViewById<AppCompatTextView>(ViewIds.hoopla_snackbar_text)
            textView.setTextColor(textColor)
        }
    var text: String = ""
        set(text) {
            field = text
            val textView = findViewById<AppCompatTextView>(ViewIds.hoopla_snackbar_text)
            textView.text = text
            // Rebuilds the combined string with an empty listener, so a listener given to
            // setActionClickListener must be set again after text or actionText changes.
            if (!actionText.isBlank()) {
                setTextWithAction {}
            }
        }

    var actionText:String = ""
        set(actionText) {
            field = actionText
            if (!actionText.isBlank()) {
                setTextWithAction {}
            }
        }

    /**
     * The layout is attached directly to this FrameLayout, and then the XML attributes are applied
     * through the setters.
     */
    init {
        LayoutInflater.from(context).inflate(
            LayoutIds.hoopla_snackbar,
            this,
            true
        )
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.Snackbar
        )
        setAttributes(typedArray)
    }

    private fun setAttributes(arr: TypedArray) {
        try {
            // Text is assigned before actionText, so the combined string built by the actionText
            // setter already contains the XML text.
            text = arr.getString(StyleableIds.Snackbar_text) ?: text
            actionText = arr.getString(StyleableIds.Snackbar_action_text) ?: actionText
            color = arr.getColor(StyleableIds.Snackbar_color, color)
            // Has no fallback: a missing icon attribute sets the icon to null.
            icon = arr.getDrawable(StyleableIds.Snackbar_icon)
            bgColor = arr.getColor(StyleableIds.Snackbar_backgroundColor, bgColor)
            textColor = arr.getColor(StyleableIds.Snackbar_textColor, textColor)
        } finally {
            // Recycled even if one of the setters throws.
            arr.recycle()
        }
    }

    private fun setTextWithAction(listener: ((View) -> Unit)?) {
        val span = LinkSpan(listener, 2, this)
        val stringWithLink: Spannable = SpannableString(
            context.getString(
                StringRes2.hoopla_snackbar_text_with_action,
                text,
                actionText
            )
        )
        // The span starts after text plus one character, which assumes the format string puts a
        // single separator between text and action.
        stringWithLink.setSpan(span, text.length + 1, text.length + 1 + actionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView = findViewById<AppCompatTextView>(ViewIds.hoopla_snackbar_text)
        textView.text = stringWithLink
        val textViewSnackbar = findViewById<AppCompatTextView>(ViewIds.hoopla_snackbar_text)
        // Clickable spans receive taps only when the text view uses LinkMovementMethod.
        textViewSnackbar.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setActionClickListener(listener: (View) -> Unit) {
        // Does nothing when there is no action text to attach the listener to.
        if (!actionText.isBlank()) {
            setTextWithAction(listener)
        }
    }

    fun setStrokeColor(color:Int){
        val view = findViewById<CardView>(ViewIds.hoopla_under_card)
        // The safe call does nothing if the layout has no under-card view.
        view?.setCardBackgroundColor(color)
    }

}
