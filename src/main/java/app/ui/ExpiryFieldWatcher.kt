/*
 * Formats and checks the MM/YY expiry field and moves focus out of the expiry and CVV fields on
 * the card-details screen; the constructor picks mode 0 for expiry or mode 1 for CVV. For each
 * edit TextWatcher calls beforeTextChanged, then onTextChanged, then afterTextChanged. The first
 * records previousLength, and the other two compare it with the new length to tell typing from
 * deleting. Mode 0 inserts the slash, validates the month and year, trims bad input and restarts a
 * timer, while mode 1 advances focus once the CVV is long enough. Calls to setText inside the
 * handlers run this watcher again on the new text.
 */
package app.ui

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.dispatch.PositionChangedListener
import app.model.CardType
import com.drarivia.common.ui.CollectCreditCardDetailsFragment
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.PatternLibColors
import java.util.Calendar

class ExpiryFieldWatcher : TextWatcher {

    val mode: Int          // 0=ExpiryDate  1=CVV
    /**
     * The expiry CareEditText in mode 0; in mode 1, the field that gets focus when the open field
     * is hidden.
     */
    val field: EditText
    val host: CollectCreditCardDetailsFragment
    /**
     * The CVV field in both modes: the focus target after a valid expiry date in mode 0, and the
     * watched field in mode 1.
     */
    val alternate: EditText
    /**
     * Mode 0 keeps the restartable CountDownTimer here, null until the first restart; mode 1 keeps
     * the open field.
     */
    var timer: Any? = null
    /**
     * Length before the current edit, set by beforeTextChanged so the later callbacks can tell
     * typing from deleting.
     */
    var previousLength = 0

    /** Expiry-date field watcher. */
    constructor(
        cvvField: EditText,
        context: CollectCreditCardDetailsFragment,
        expiryDateField: CareEditText
    ) {
        mode = 0; field = expiryDateField; host = context; alternate = cvvField
    }

    /** CVV field watcher. */
    constructor(
        context: CollectCreditCardDetailsFragment,
        cvvField: EditText,
        openField: EditText,
        nextFocusField: EditText
    ) {
        mode = 1; host = context; alternate = cvvField; timer = openField; field = nextFocusField
    }

    override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {
        previousLength = seq!!.length
    }

    override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {
        if (mode == 0) {
            val currentLength = seq!!.length
            // Deleting the slash from "12/" leaves "12", which is cut to "1", so one backspace
            // removes the slash and the month's second digit together; setText runs this watcher
            // again.
            if (previousLength == 3 && currentLength == 2) {
                val reformed = seq.subSequence(0, 1).toString()
                val field = field as CareEditText
                field.setText(reformed)
                CollectCreditCardDetailsFragment.moveCursorToEnd(host, field)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (mode) {
            0 -> { // Expiry Date
                val careField = field as CareEditText
                careField.setTextColor(host.resources.getColor(PatternLibColors.cc_field_color_dark))

                // When the month's second digit is added (one character to two), the month is
                // checked: "1" then "2" becomes "12/" in the value color, while "13", "00" or text
                // that already holds a slash gets the error color and no slash.
                if (s.length == 2 && previousLength == 1) {
                    val text = s.toString()
                    if (!text.contains("/")) {
                        val month = Integer.parseInt(text)
                        if (month >= 1 && month <= 12) {
                            (timer as CountDownTimer?)?.cancel()
                            careField.setText(s.toString() + "/")
                            CollectCreditCardDetailsFragment.moveCursorToEnd(host, careField)
                            careField.setTextColor(host.resources.getColor(PatternLibColors.pl_edit_text_value_text_color))
                        } else {
                            careField.setTextColor(host.resources.getColor(PatternLibColors.pl_edit_text_error_text_color))
                        }
                    } else {
                        careField.setTextColor(host.resources.getColor(PatternLibColors.pl_edit_text_error_text_color))
                    }
                }

                // A three-character text with no slash, such as "135" after the invalid month
                // "13", loses its last character, so typing stalls until the month is fixed.
                if (s.length == 3) {
                    val text = s.toString()
                    if (!text.contains("/")) {
                        careField.setText(text.substring(0, text.length - 1))
                        CollectCreditCardDetailsFragment.moveCursorToEnd(host, careField)
                    }
                }

                // A full MM/YY is judged by its two year digits against the current two-digit
                // year. With a current year of 25, "08/27" moves focus to the CVV field, while
                // "08/24" or "08/95" is cut back to "08/" in the error color.
                if (s.length == 5) {
                    val text = s.toString()
                    val year = Integer.parseInt(text.substring(3))
                    val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
                    if (year in currentYear..90) {
                        (timer as CountDownTimer?)?.cancel()
                        CollectCreditCardDetailsFragment.enableAndFocusField(host, careField, alternate, false)
                        CollectCreditCardDetailsFragment.moveCursorToEnd(host, alternate)
                        careField.setTextColor(host.resources.getColor(PatternLibColors.cc_field_color_dark))
                        val monthStr = s.toString().substring(0, 2)
                        val yearStr = s.toString().substring(3)
                        Integer.parseInt(monthStr)
                        Integer.parseInt(yearStr)
                    } else {
                        careField.setText(s.substring(0, s.length - 2))
                        CollectCreditCardDetailsFragment.moveCursorToEnd(host, careField)
                        careField.setTextColor(host.resources.getColor(PatternLibColors.pl_edit_text_error_text_color))
                    }
                } else {
                    (timer as CountDownTimer?)?.cancel()
                    timer = CallbackTimer(PositionChangedListener(this, 19)).apply { start() }
                }
            }
            else -> { // CVV
                val editText = alternate
                val dialog = host
                val nextFocus = field
                val openField = timer as EditText?

                val currentLength = s.length
                // True only when the edit added characters, so deleting down to three characters
                // does not move focus.
                val makeColorChange = currentLength > previousLength

                editText.setTextColor(dialog.resources.getColor(PatternLibColors.cc_field_color_dark))
                // At three digits, the card type found from the saved card number decides: focus
                // advances only when getCvvLength returns 1. At four digits focus always advances,
                // whether the digit was typed or the text was deleted down to four.
                if (makeColorChange && currentLength == 3) {
                    val digits = java.lang.String.valueOf(dialog.savedText)
                    val cardType = CardType.fromValue(digits)
                    val cvvLength = CollectCreditCardDetailsFragment.getCvvLength(cardType)
                    if (cvvLength == 1) {
                        // Focus goes to the open field when it is shown, otherwise to the next
                        // field; openField!! throws if the slot is null.
                        if (openField!!.visibility == View.GONE) {
                            CollectCreditCardDetailsFragment.enableAndFocusField(dialog, editText, nextFocus, false)
                        } else {
                            CollectCreditCardDetailsFragment.enableAndFocusField(dialog, editText, openField, false)
                        }
                    }
                } else if (currentLength == 4) {
                    if (openField!!.visibility == View.GONE) {
                        CollectCreditCardDetailsFragment.enableAndFocusField(dialog, editText, nextFocus, false)
                    } else {
                        CollectCreditCardDetailsFragment.enableAndFocusField(dialog, editText, openField, false)
                    }
                }

                s.toString()
            }
        }
    }
}
