/*
 * Shows text cut after a set number of lines with a tappable label, and can switch to the full
 * text. setText stores the full text and calls updateText. updateText works out the cut from the
 * current layout, gets the trimmed or full form from getDisplayableText, and passes that to the
 * superclass, so the superclass holds only what is displayed. When the expanded flag is true and
 * the text runs past trimLines lines, the trimmed form is shown. expand and toggle change the
 * flag, rebuild the text and report to the collapse callback.
 */
package com.drarivia.patternlib

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.drarivia.common.ui.ReadMoreSpan
import listeners.TrimLayoutListener

/** a text view which can toggle between showing a small part or full content */
class ReadMoreTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(
    context,
    attrs
) {

    /**
     * End offset of the last kept line; 0 or less means no cut is made.
     */
    private var trimEndIndex = 0

    private var trimLength = 0

    private var trimCollapsedText: CharSequence? = null
    private var trimExpandedText: CharSequence? = null

    private var trimLines = 0
    private var colorClickableText = 0

    private var expanded = true

    private var collapseCallback: ((expanded: Boolean) -> Unit)? = null

    private val showTrimExpandedText: Boolean

    private val clickableSpan: ReadMoreSpan
    /**
     * The full, untrimmed text, which starts as whatever the superclass holds once its constructor
     * has run.
     */
    private var text: CharSequence? = super.getText()
    private var bufferType: BufferType? = null

    private fun getDisplayableText(): CharSequence? {
        return if (text == null || text!!.isEmpty() || trimEndIndex <= 0) {
            text
        } else {
            when {
                expanded -> {
                    if (layout.lineCount > trimLines) {
                        // leave room for the ellipsis and the collapsed label
                        var end = trimEndIndex - (trimCollapsedText!!.length + 5)
                        // If the label does not fit before trimEndIndex, this falls back to
                        // trimLength + 1 characters (241 with the default 240) and then clamps to
                        // the text length. For example, trimEndIndex 200 with a 9-character label
                        // gives end 186.
                        if (end < 0) {
                            end = trimLength + 1
                        }

                        if (text?.length ?: 0 < end) {
                            end = text?.length ?: 0
                        }

                        SpannableStringBuilder(text, 0, end)
                            .append("... ")
                            .append(trimCollapsedText)
                            .apply {
                                // The span covers only the label, not the "... " in front of it.
                                setSpan(
                                    clickableSpan,
                                    length - trimCollapsedText!!.length,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                    } else {
                        text
                    }
                }
                // Full text followed by the read-less label, which carries the same span.
                showTrimExpandedText -> {
                    SpannableStringBuilder(text!!, 0, text!!.length)
                        .append(trimExpandedText)
                        .apply {
                            setSpan(
                                clickableSpan,
                                length - trimExpandedText!!.length,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                else -> text
            }
        }
    }

    fun expand() {
        expanded = false
        updateText()

        collapseCallback?.invoke(!expanded)
    }

    fun updateText() {
        try {
            // trimLines 0 keeps just the first line. Before the first layout pass lineCount is 0,
            // so a positive trimLines gives -1 and the text shows in full. A null layout throws
            // here, and the catch leaves trimEndIndex as it was.
            trimEndIndex = when (trimLines) {
                0 -> layout.getLineEnd(0)
                in 1..lineCount -> layout.getLineEnd(trimLines - 1)
                else -> -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.setText(getDisplayableText(), bufferType)
        // Lets clickable spans in the displayed text receive taps; the transparent highlight hides
        // the press tint.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    fun setCollapseCallback(callback: (expanded: Boolean) -> Unit) {
        collapseCallback = callback
    }

    fun setColorClickableText(color: Int) {
        colorClickableText = color
    }

    override fun setText(text: CharSequence, type: BufferType) {
        this.text = text
        bufferType = type

        updateText()
    }

    /**
     * Takes effect at the next updateText, as do setTrimExpandedText and setTrimLines.
     */
    fun setTrimCollapsedText(trimCollapsedText: CharSequence) {
        this.trimCollapsedText = trimCollapsedText
    }

    fun setTrimExpandedText(trimExpandedText: CharSequence) {
        this.trimExpandedText = trimExpandedText
    }

    fun setTrimLength(trimLength: Int) {
        this.trimLength = trimLength
        updateText()
    }

    fun setTrimLines(trimLines: Int) {
        this.trimLines = trimLines
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView)
        trimLength = a.getInt(R.styleable.ReadMoreTextView_trimLength, 240)
        trimCollapsedText =
            a.getString(R.styleable.ReadMoreTextView_trimCollapsedText) ?: resources.getString(
                R.string.ellipsis_read_more
            )

        trimExpandedText = resources.getString(R.string.ellipsis_read_less)
        trimLines = a.getInt(R.styleable.ReadMoreTextView_trimLines, 4)
        colorClickableText = resources.getColor(R.color.brand_blue_700)
        showTrimExpandedText = a.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, true)
        a.recycle()

        clickableSpan = ReadMoreSpan(this)

        val vto = viewTreeObserver
        vto.addOnGlobalLayoutListener(
            TrimLayoutListener(this)
        )
        updateText()
    }

    /** The colour of the read-more / read-less label. */
    val clickableTextColor: Int get() = colorClickableText

    /** A tap on the read-more / read-less label: the full text, or the trimmed one again. */
    fun toggle() {
        expanded = !expanded
        updateText()
        collapseCallback?.invoke(expanded)
    }
}
