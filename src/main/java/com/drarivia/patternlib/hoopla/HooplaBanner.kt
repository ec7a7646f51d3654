/*
 * Builds a banner with an optional image, a header and a tips line that ends in a tappable action
 * link, all configured from XML attributes. The constructor inflates the layout, looks up the
 * three child views and reads the styled attributes, then sets visibility, background and link
 * text from them. Header, tips, action text and kind are kept as fields, so setHeader, setTips,
 * updateLinkText and setType can each rebuild only their own part later. fullWidth is fixed once
 * read, so afterwards only kind can change the background.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.resources.Drawables
import app.ui.resources.LayoutIds
import app.ui.resources.MessageType
import app.ui.resources.SingleLiveEvent
import app.ui.resources.StringRes2
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds

import app.util.compose.ComposeUtils

import bindings.MultiViewBinding

import com.drarivia.patternlib.LinkSpan

import metrics.Dimens

class HooplaBanner(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    /**
     * Read once from XML. Chooses between the full-width and the regular background sets in
     * applyBackground.
     */
    private val fullWidth: Boolean
    /**
     * Chooses the background color set. After construction it changes only through setType.
     */
    private var kind = MessageType.INFORMATION
    private var header = ""
    private var tips = ""
    /**
     * Java sees this as a plain field. Assigning it does not rebuild the text, so a call that runs
     * setTextWithAction must follow, as updateLinkText does.
     */
    @JvmField var actionText = ""
    private val drawable: Drawable?
    private val binding: MultiViewBinding
    /**
     * Always the banner itself, so backgrounds are set on this view.
     */
    private val backgroundView: View
    val mLinkLiveData = SingleLiveEvent<String>()

    /**
     * Formats tips and action text through a string resource and marks the action text as a link.
     * The span starts at tips.length + 1, so the formatted string must begin with the tips and one
     * separating character. For tips "Hi" and action "Go", the span covers offsets 3 up to 5.
     */
    private fun setTextWithAction(context: Context) {
        val clickableSpan = LinkSpan(this, 1, context)
        val tipsString = context.getString(StringRes2.hoopla_snackbar_text_with_action, tips, actionText)
        val spannableString =
            SpannableString(tipsString)
        spannableString.setSpan(
            clickableSpan,
            tips.length + 1,
            tips.length + 1 + actionText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val tipsView = binding.third as TextView
        // Without LinkMovementMethod the span draws but clicks never reach LinkSpan.
        tipsView.movementMethod = LinkMovementMethod.getInstance()
        // Replaces whatever text the view held, including the plain tips set during construction.
        tipsView.text = spannableString
    }

    /**
     * Swaps the action text for the fixed LINK_UPDATED_TEXT, then reformats the tips line so the
     * span length matches the new text.
     */
    fun updateLinkText() {
        actionText = (LINK_UPDATED_TEXT)
        setTextWithAction(context)
    }

    /** Replaces the header; an empty header hides its view, as at inflation. */
    fun setHeader(value: String) {
        header = value
        val headerView = binding.first as TextView
        headerView.text = value
        headerView.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
    }

    /** Replaces the tips, keeping the action link after them. */
    fun setTips(value: String) {
        // Visibility follows only the tips. The text is then rebuilt so the link span is placed
        // against the new tips length.
        tips = value
        (binding.third as TextView).visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
        setTextWithAction(context)
    }

    init {
        // Inflating into this view must come first, because bindViews searches this view's
        // children.
        LayoutInflater.from(context).inflate(LayoutIds.hoopla_banner, this)
        binding = bindViews()
        backgroundView = this
        // 16 dp on all four sides, converted to pixels.
        val horizontalPadding = Dimens.converter.dpToPx(16f)
        val verticalPadding = Dimens.converter.dpToPx(16f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // Every field read below must be set before applyBackground and setTextWithAction run at
        // the end, because both depend on them.
        val attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.HooplaBanner)
        drawable = attributes.getDrawable(StyleableIds.HooplaBanner_drawableId)
        header = attributes.getString(StyleableIds.HooplaBanner_headerValue).orEmpty()
        tips = attributes.getString(StyleableIds.HooplaBanner_tips).orEmpty()
        actionText = attributes.getString(StyleableIds.HooplaBanner_actionText).orEmpty()
        fullWidth = attributes.getBoolean(StyleableIds.HooplaBanner_fullWidth, false)
        // A missing attribute gives the first enum value. An index past the enum's values throws
        // ArrayIndexOutOfBoundsException.
        kind = MessageType.values()[attributes.getInt(StyleableIds.HooplaBanner_kind, 0)]
        // Recycled once all values are copied out. The TypedArray must not be read after this.
        attributes.recycle()
        val imageView = binding.second as ImageView
        val headerView = binding.first as TextView
        val tipsView = binding.third as TextView
        imageView.setImageDrawable(drawable)
        if (TextUtils.isEmpty(header)) headerView.visibility = View.GONE else {
            headerView.text = header
            headerView.visibility = View.VISIBLE
        }
        // The plain tips text set here is replaced at the end by setTextWithAction, which adds the
        // action link.
        if (TextUtils.isEmpty(tips)) tipsView.visibility = View.GONE else {
            tipsView.text = tips
            tipsView.visibility = View.VISIBLE
        }
        applyBackground(context)
        setTextWithAction(context)
    }

    /**
     * Looks up the inflated child views; throws when one of them is missing.
     */
    private fun bindViews(): MultiViewBinding {
        // viewId always holds the last ID looked up, so the exception names the first view that
        // was not found.
        var viewId = ViewIds.hooplaBannerHeader
        val headerView = ComposeUtils.findViewByIdRecursive(viewId, this) as TextView?
        if (headerView != null) {
            viewId = ViewIds.hooplaBannerImage
            val imageView = ComposeUtils.findViewByIdRecursive(viewId, this) as ImageView?
            if (imageView != null) {
                viewId = ViewIds.hooplaBannerTips
                val tipsView = ComposeUtils.findViewByIdRecursive(viewId, this) as TextView?
                if (tipsView != null) {
                    return MultiViewBinding(this, headerView, imageView, tipsView, 7)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
    }

    /**
     * Sets this view's background from the fullWidth and kind pair. A kind with no branch leaves
     * the background as it was.
     */
    private fun applyBackground(context: Context) {
        if (fullWidth) {
            when (kind) {
                MessageType.INFORMATION -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_info_full_bg)
                MessageType.WARNING -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_warning_full_bg)
                MessageType.ALERT -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_alert_full_bg)
                MessageType.CONFIRMATION -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_confirmation_full_bg)
                MessageType.TIPS -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_tips_full_bg)
                else -> {}
            }
        } else {
            when (kind) {
                MessageType.INFORMATION -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_info_bg)
                MessageType.WARNING -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_warning_bg)
                MessageType.ALERT -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_alert_bg)
                MessageType.CONFIRMATION -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_confirmation_bg)
                MessageType.TIPS -> backgroundView.background = context.getDrawable(Drawables.hoopla_banner_tips_bg)
                else -> {}
            }
        }
    }

    /**
     * Only kind changes here. fullWidth stays as read from XML, so the new background comes from
     * the same full-width or regular set.
     */
    fun setType(type: MessageType) {
        kind = type
        applyBackground(context)
    }

    companion object {
        private const val LINK_UPDATED_TEXT = "Link updated"
    }
}
