/*
 * Builds a bottom-sheet nudge in code from fields the caller fills before the sheet is shown.
 * onCreateDialog keeps the sheet's behavior and hands the fragment to a show listener.
 * onCreateView then reads the fields once and stacks them in one vertical column, top to bottom:
 * the image, the three texts, the two calls to action and the close link.
 */
package com.drarivia.patternlib

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A nudge shown as a bottom sheet: an optional image, a title, a subtitle and a message, a primary
 * and an optional secondary call to action, and a close link. Callers set the texts and listeners
 * before show(); the sheet opens fully expanded (BottomSheetShowListener).
 */
class NudgeBottomSheetDialog : BottomSheetDialogFragment() {
    @JvmField var imageResId: Int = 0
    @JvmField var title: String = ""
    @JvmField var subtitle: String = ""
    @JvmField var message: String = ""
    @JvmField var ctaText: String = ""
    @JvmField var ctaListener: View.OnClickListener? = null
    @JvmField var secondaryCtaText: String = ""
    @JvmField var secondaryCtaListener: View.OnClickListener? = null
    @JvmField var cancelListener: View.OnClickListener? = null
    /**
     * Set in onCreateDialog; reading it before then throws, because the property is lateinit.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Kept before the show listener is attached, so it is already set by the time the sheet
        // shows.
        bottomSheetBehavior = dialog.behavior
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 24 dp converted to pixels and truncated: at density 2.75 this is 66 px on every side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        // An id of 0 means no image; any other id is drawn in a CircularImageView above the texts.
        if (imageResId != 0) {
            content.addView(CircularImageView(context).apply { setImageResource(imageResId) })
        }
        // Empty texts leave their line out.
        for (text in listOf(title, subtitle, message)) {
            if (text.isNotEmpty()) {
                content.addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER
                })
            }
        }
        // Each call to action appears only when its text is non-empty; its listener may be null.
        if (ctaText.isNotEmpty()) {
            content.addView(TextView(context).apply {
                text = ctaText
                gravity = Gravity.CENTER
                setOnClickListener(ctaListener)
            })
        }
        if (secondaryCtaText.isNotEmpty()) {
            content.addView(TextView(context).apply {
                text = secondaryCtaText
                gravity = Gravity.CENTER
                setOnClickListener(secondaryCtaListener)
            })
        }
        // The close link is always added, and without a cancelListener it just dismisses the
        // sheet.
        content.addView(TextView(context).apply {
            text = context.getString(android.R.string.cancel)
            gravity = Gravity.CENTER
            setOnClickListener(cancelListener ?: View.OnClickListener { dismiss() })
        })
        return content
    }
}
