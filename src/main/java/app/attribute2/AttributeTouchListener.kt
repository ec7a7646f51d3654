/*
 * Touch listener with two behaviours chosen by mode. Mode 0 never consumes events and only tracks
 * the gesture: isUpdatePending on the fragment is set while a finger is down or moving, and
 * cleared on release or cancel. Any other mode acts only on ACTION_UP over a CareEditText and
 * opens the same multiline edit dialog as AttributeClickListener, but passes 0 to EditTextTarget
 * instead of 1.
 */
package app.attribute2

import android.view.MotionEvent
import android.view.View
import app.ui.MultilineEditDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.AttributeValueString

class AttributeTouchListener(
    private val fragment: AttributePageFragment,
    private val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.isUpdatePending = true
                        // Returning false leaves the event unconsumed, so it still reaches the
                        // view's other touch handling.
                        false
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Lifting the finger clears the flag, as do cancelled gestures
                        // (ACTION_CANCEL).
                        fragment.isUpdatePending = false
                        false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        fragment.isUpdatePending = true
                        false
                    }

                    else -> false
                }
            }

            else -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val careEditText = (v as CareEditText)
                    val attributeValue = careEditText.tag as AttributeValueString
                    MultilineEditDialog.showEditDialog(
                        fragment.activity,
                        attributeValue.mLabel,
                        attributeValue.mPresentation.mPlaceHolder,
                        careEditText.getText()
                            .toString(),
                        EditTextTarget(careEditText, 0),
                        attributeValue.mMinValue ?: 0,
                        attributeValue.mMaxValue ?: Int.MAX_VALUE,
                        attributeValue.mToolTip
                    )
                    // Only ACTION_UP is consumed here, which keeps the view's own click handling
                    // from also running for that tap; DOWN and MOVE return false and pass through.
                    true
                } else {
                    false
                }
            }
        }
    }
}
