/*
 * Button whose text is a styled header with an optional body line, and which tracks its own
 * selection from touches. The constructor reads header, body and three mode flags from XML.
 * Check-box mode turns selection on and swaps in a check-box background and drawable, and radio
 * mode turns selection on as well. onTouchEvent sets or toggles isSelected on a tap that stays
 * inside the bounds captured at touch down, then publishes the result through selectionState.
 * refreshState republishes the current selection after other code changes it.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import app.ui.resources.ColorIds
import c9.RecordingTimer
import app.ui.resources.Drawables
import app.ui.resources.SingleLiveEvent
import app.ui.resources.StyleRes
import app.ui.resources.StyleableIds
import widget.BaseButton

class DescriptiveButton : BaseButton {
    var mHeader: String = ""
    var mBody: String = "false"

    private var touchBounds = Rect()
    private var touchMoved: Boolean = false

    private var withCheckBox: Boolean = false

    var isRadioButton: Boolean = false
    var selectable = false

    /**
     * Receives a value on every ACTION_UP and every refreshState call; selectedLiveData returns
     * this same object.
     */
    val selectionState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val selectedLiveData get() = selectionState

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val description = context.obtainStyledAttributes(attrs, StyleableIds.DescriptiveButton)
        val descriptiveHeader = description.getString(StyleableIds.DescriptiveButton_header) ?: ""
        val descriptiveBody = description.getString(StyleableIds.DescriptiveButton_body) ?: ""
        withCheckBox = description.getBoolean(StyleableIds.DescriptiveButton_withCheckBox, false)
        isRadioButton = description.getBoolean(StyleableIds.DescriptiveButton_isRadioButton, false)
        selectable = description.getBoolean(StyleableIds.DescriptiveButton_selectable, false)
        description.recycle()
        mHeader = descriptiveHeader
        mBody = descriptiveBody
        // Text is built only when the header is non-empty; a body on its own is stored in mBody
        // but not shown.
        if (!TextUtils.isEmpty(descriptiveHeader)) {
            setHeaderAndBody(mHeader, mBody)
        }
        // Check-box mode wins when both flags are set, and the body padding set here replaces the
        // drawable padding that enableCheckBoxMode has just applied.
        if (withCheckBox) {
            enableCheckBoxMode()
            compoundDrawablePadding = resources.getDimensionPixelSize(RecordingTimer.descriptive_button_with_body_padding)
        } else if (isRadioButton) {
            isRadioButton = true
            selectable = true
        }
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    fun enableCheckBoxMode() {
        withCheckBox = true
        selectable = true
        // May also be called after construction; it turns on selection and puts the check box at
        // the end of the text, but leaves isRadioButton as it is.
        background = resources.getDrawable(Drawables.multi_select_descriptive_button_background)
        setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawables.ic_hoopla_small_check_box, 0)
        compoundDrawablePadding = resources.getDimensionPixelSize(RecordingTimer.large_button_drawable_padding)
    }

    fun setHeaderAndBody(header: String, body: String) {
        this.mHeader = header
        this.mBody = body
        // Example: header "Plan" and body "Monthly" give "Plan\nMonthly"; the header spans cover 0
        // to 4, and the body spans cover 5 to 12, skipping the newline.
        val text = if (TextUtils.isEmpty(body)) header else "$header\n$body"
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
                TextAppearanceSpan(context, StyleRes.hoopla_headline_3),
                0, header.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(ColorIds.brand_navy_900)),
                0, header.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (!TextUtils.isEmpty(body)) {
            spannableStringBuilder.setSpan(
                    TextAppearanceSpan(context, StyleRes.hoopla_body_3),
                    header.length + 1, text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(resources.getColor(ColorIds.brand_navy_900)),
                    header.length + 1, text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Vertical padding is changed only when a body is present; with no body, earlier
            // padding stays.
            setPadding(
                    paddingLeft, resources.getDimensionPixelSize(RecordingTimer.descriptive_button_with_body_padding),
                    paddingRight, resources.getDimensionPixelSize(RecordingTimer.descriptive_button_with_body_padding)
            )
        }
        setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The superclass handles the event first, so its click and pressed-state handling runs
        // before the selection logic below.
        val result = super.onTouchEvent(event)
        event?.let {
            val wasSelected = isSelected
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Bounds are in parent coordinates, so the move check adds left and top to the
                    // event's local x and y; for example, left 100 and x 20 test point 120.
                    touchBounds = Rect(left, top, right, bottom)
                    touchMoved = false
                    // Returning true on down keeps the rest of the gesture coming to this view,
                    // whatever the superclass returned.
                    return true
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_SCROLL -> {
                    // wasSelected is read at the start of this same call, so this leaves the
                    // selection unchanged.
                    isSelected = wasSelected
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!touchBounds.contains(left + it.x.toInt(), top + it.y.toInt())) {
                        // Once the finger leaves the bounds the gesture can no longer select, even
                        // if it comes back before lifting.
                        touchMoved = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!touchMoved) {
                        // A radio button that is not in check-box mode can only become selected on
                        // a tap; every other mode toggles.
                        isSelected = if (isRadioButton && !withCheckBox) true else !isSelected
                        // Plain buttons that are neither selectable nor check boxes look selected
                        // for 300 ms and then clear; the delayed reset is not published to
                        // selectionState.
                        if (!selectable && !withCheckBox) {
                            @Suppress("MagicNumber")
                            postDelayed({ isSelected = false }, 300)
                        }
                    }
                    // Published on every up, including gestures that moved away and changed
                    // nothing.
                    selectionState.value = isSelected
                }
            }
        }
        return result
    }

    /** The button's look and its observers follow its selection again, as a screen that clears it asks. */
    fun refreshState() {
        refreshDrawableState()
        selectionState.value = isSelected
    }

    fun updateState() = refreshState()
}
