/*
 * Renders a booking preview from a BookingMetaChunk: the care location, the schedule and who care
 * is for, plus edit and info controls whose listeners and visibility the caller sets. The layout
 * is inflated into this ConstraintLayout at construction, and its children are held in a binding
 * that every method uses. bind switches the location view between an error look for an empty
 * address and the normal body style, taking the background from each style's text appearance.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import databinding.BookingMetaPreviewBinding
import app.ui.resources.StyleRes as BucThemes
import dimens.Dimens
import extensions.visible
import scheduling.R

class BookingMetaPreviewSegment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: BookingMetaPreviewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.segment_booking_meta_preview, this)
        binding = bindViews()
    }

    /**
     * Construction throws if any of the ten children is missing from segment_booking_meta_preview,
     * so this list and the layout have to change together.
     */
    private fun bindViews(): BookingMetaPreviewBinding {
        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        return BookingMetaPreviewBinding(
            this,
            requireChild(R.id.careForChildCount),
            requireChild(R.id.careForHeader),
            requireChild(R.id.careLocation),
            requireChild(R.id.dateHeader),
            requireChild(R.id.dateTime),
            requireChild(R.id.editCareFor),
            requireChild(R.id.editDateTime),
            requireChild(R.id.infoIcon),
            requireChild(R.id.locationFooter),
            requireChild(R.id.locationHeader)
        )
    }

    /**
     * Call to populate segment views with BookingMetaChunk data
     */
    fun bind(booking: BookingMetaChunk) = with(binding) {
        // An empty address shows a fixed missing-address message styled as an error. It uses
        // SPACING_M horizontal padding and a SPACING_S bottom margin.
        if (booking.address.isEmpty()) {
            careLocation.apply {
                setText(R.string.booking_preview_address_missing)
                TextViewCompat.setTextAppearance(this, R.style.booking_error_label)
                background = getTextAppearanceDrawable(R.style.booking_error_label)
                setPadding(Dimens.SPACING_M, paddingTop, Dimens.SPACING_M, paddingBottom)
                (layoutParams as MarginLayoutParams).bottomMargin = Dimens.SPACING_S
                // Reassigning the same layout params requests a new layout, so the bottom margin
                // changed in place takes effect.
                layoutParams = layoutParams
            }
        } else {
            // The success branch resets the style, background, left, top and right padding and
            // margin, so a view first bound with an empty address recovers when rebound with one.
            careLocation.apply {
                text = booking.address
                TextViewCompat.setTextAppearance(this, BucThemes.hoopla_body_2)
                background = getTextAppearanceDrawable(BucThemes.hoopla_body_2)
                setPadding(0, 0, 0, paddingBottom)
                (layoutParams as MarginLayoutParams).bottomMargin = 0
                layoutParams = layoutParams
            }
        }

        // The schedule and care-for text are set in both branches.
        dateTime.text = booking.schedule
        careForHeader.text = booking.careFor
    }

    /**
     * Resolves android:background from the given style by wrapping the context in a theme built
     * from that style. A style that does not define the attribute yields null.
     */
    private fun TextView.getTextAppearanceDrawable(style: Int): Drawable? {
        val array = ContextThemeWrapper(context, style)
            .obtainStyledAttributes(intArrayOf(android.R.attr.background))
        var drawable: Drawable? = null
        try {
            drawable = array.getDrawableOrThrow(0)
        } catch (e: Exception) {
            // A style without a background leaves the view without one
        } finally {
            // The typed array is recycled whether or not the lookup threw.
            array.recycle()
        }
        return drawable
    }

    fun setAddressClickListener(onClickListener: OnClickListener?) = with(binding) {
        infoIcon.apply {
            setOnClickListener(onClickListener)
            // Passing null both clears the listener and hides the info icon through visible.
            visible(onClickListener != null)
        }
    }

    fun setChildInfoClickListener(onClickListener: OnClickListener?) = with(binding) {
        editCareFor.setOnClickListener(onClickListener)
    }

    fun setDateTimeClickListener(onClickListener: OnClickListener?) = with(binding) {
        editDateTime.setOnClickListener(onClickListener)
    }

    /**
     * This only toggles visibility through visible; any listeners set earlier stay attached.
     */
    fun setEditable(isEditable: Boolean) = with(binding) {
        editDateTime.visible(isEditable)
        editCareFor.visible(isEditable)
    }

}
