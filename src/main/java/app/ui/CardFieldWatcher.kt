/*
 * Reacts to edits on payment fields and attribute-form fields, with the constructor choosing one
 * of four behaviours: card-number type detection, zip-code advance, attribute value capture, or
 * attribute zip-code lookup. Each constructor puts its arguments into the shared field, host,
 * partner and timer slots. afterTextChanged casts them back by mode, so each mode's slot contents
 * must match between its constructor and its handler. The card-number and zip modes work on
 * CollectCreditCardDetailsFragment: they store the digits, update labels and colors, and move
 * focus to the next field once input is complete. The attribute modes write into the value objects
 * and ask AttributePageFragment to recompute its enabled state.
 */
package app.ui

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.attribute2.AttributeUpdateObserver
import app.model.CardType
import app.res.StringResources
import app.res.ViewIds
import app.resources.ColorIds
import app.dispatch.PositionChangedListener
import com.drarivia.common.ui.CollectCreditCardDetailsFragment
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.PatternLibColors
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.AttributeValueZipCode

class CardFieldWatcher : TextWatcher {

    val mode: Int          // 0=CardNumber  1=ZipCode  2=Attribute  3=AttributeZipCode
    /**
     * The edited CareEditText: the card field in mode 0, the field to focus next in mode 1, and
     * the watched text field in modes 2 and 3.
     */
    val field: CareEditText
    /**
     * Modes 0 and 1 store the CollectCreditCardDetailsFragment here; modes 2 and 3 store the
     * AttributeMode later passed to updateEnabledState.
     */
    val host: Any
    /**
     * Modes 0 and 1 hold the raw EditText being watched, mode 2 the AttributeValueString, and mode
     * 3 the AttributePageFragment.
     */
    val partner: Any
    /**
     * Extra slot per mode: the expiry field in mode 0, a restartable CountDownTimer that starts
     * null in mode 1, the page fragment in mode 2, or the zip model in mode 3; a cast that does
     * not match what was stored throws ClassCastException.
     */
    var timer: Any? = null

    /** Zip-code field watcher (used by attribute2 screens). */
    constructor(
        fragment: AttributePageFragment,
        textField: CareEditText,
        zipModel: AttributeValueZipCode,
        mode: AttributeMode
    ) {
        this.mode = 3; partner = fragment; field = textField; host = mode
        this.timer = zipModel             // reuse the timer slot to hold the model
    }

    /** Attribute field watcher (used by attribute2 screens). */
    constructor(
        textField: CareEditText,
        valueString: AttributeValueString,
        fragment: AttributePageFragment,
        mode: AttributeMode
    ) {
        this.mode = 2; field = textField; partner = valueString; host = mode
        this.timer = fragment             // same slot reused for the page
    }

    /** Card-number field watcher. */
    constructor(
        context: CollectCreditCardDetailsFragment,
        cardNumberField: EditText,
        cardField: CareEditText,
        expiryField: CareEditText
    ) {
        mode = 0; host = context; partner = cardNumberField; field = cardField
        this.timer = expiryField          // same slot reused for the next field
    }

    /** Zip-code field watcher. */
    constructor(
        zipField: EditText,
        context: CollectCreditCardDetailsFragment,
        nextField: CareEditText
    ) {
        mode = 1; host = context; partner = zipField; field = nextField
        this.timer = null
    }

    /**
     * Both pre-change callbacks stay empty; all work runs in afterTextChanged, once the Editable
     * holds the new text.
     */
    override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                // Card number auto-detect
                val cardNumberField = partner as EditText
                val fragment = host as CollectCreditCardDetailsFragment
                // Spaces are stripped so that later length checks count digits only, e.g. "4111
                // 1111" is stored as "41111111"; s!! throws if null is passed.
                fragment.savedText = s!!.toString().replace(" ", "")
                // Prefix detection runs only for two to four digits and sets the label and length
                // filter; longer numbers keep the filter set here. Examples: "20" and "201" are
                // MASTER, "2014" becomes ENROUTE, "35" falls through to JCB, and "18" is UNKNOWN
                // while "1800" gives JCB.
                if (fragment.savedText.length in 2..4) {
                    val digits = fragment.savedText
                    val type =
                        when {
                            // Branch order matters: the single-digit "4", "5", "2" and "3" tests
                            // shadow longer prefixes below them, e.g. "34" never reaches JCB; the
                            // enRoute and JCB prefixes that begin with 2 are kept from MASTER.
                            digits.startsWith("4") -> CardType.VISA
                            (digits.startsWith("5") || digits.startsWith("2")) && !digits.startsWith("2014") && !digits.startsWith("2149")
                                    && !digits.startsWith("2131") -> CardType.MASTER
                            digits.startsWith("34") -> CardType.AMEX
                            digits.startsWith("37") -> CardType.AMERICAN_EXPRESS
                            digits.startsWith("36") || digits.startsWith("38") ||
                                    digits.startsWith("300") || digits.startsWith("301") ||
                                    digits.startsWith("302") || digits.startsWith("303") ||
                                    digits.startsWith("304") || digits.startsWith("305") -> CardType.DINERS
                            digits.startsWith("6011") -> CardType.DISCOVER
                            digits.startsWith("2014") || digits.startsWith("2149") -> CardType.ENROUTE
                            digits.startsWith("3") || digits.startsWith("2131") ||
                                    digits.startsWith("1800") -> CardType.JCB
                            else -> CardType.UNKNOWN
                        }
                    fragment.updateCardLabel(type)
                    CollectCreditCardDetailsFragment.setCardLengthFilter(cardNumberField, type)
                }
                // At zero or one digit the label returns to the default text in gray, undoing a
                // type label left by a longer entry.
                if (fragment.savedText.length <= 1) {
                    fragment.cardLabelRes = StringResources.cc_default
                    fragment.creditCardField.setFloatingLabelText(fragment.getString(fragment.cardLabelRes))
                    fragment.creditCardField.setFloatingLabelTextColor(ColorIds.subtitle_gray)
                }
                val number = fragment.savedText.toString()
                // The type used from here on comes from CardType.fromValue over the whole number,
                // not from the prefix table above, and it drives the color and focus below.
                val cardType = CardType.fromValue(number)
                // Three outcomes: a valid length for a known type shows the value color, a valid
                // length that is empty or of unknown type shows the error color, and any other
                // length shows the base color.
                if (CollectCreditCardDetailsFragment.isValidCardLength(fragment, cardType, fragment.savedText.length)) {
                    if (!TextUtils.isEmpty(number) && cardType != CardType.UNKNOWN) {
                        (fragment.activity!!.findViewById<CareEditText>(ViewIds.credit_card))
                            .setTextColor(fragment.resources.getColor(PatternLibColors.pl_edit_text_value_text_color))
                    } else {
                        (fragment.activity!!.findViewById<CareEditText>(ViewIds.credit_card))
                            .setTextColor(fragment.resources.getColor(PatternLibColors.pl_edit_text_error_text_color))
                    }
                } else {
                    (fragment.activity!!.findViewById<CareEditText>(ViewIds.credit_card))
                        .setTextColor(fragment.resources.getColor(PatternLibColors.pl_edit_text_base_color))
                }
                // A known type refreshes the floating label from cardLabelRes and stores the
                // type's label on the fragment; when the length is also valid, focus moves from
                // the card field to the expiry field held in the timer slot.
                if (cardType != CardType.UNKNOWN) {
                    fragment.creditCardField.setFloatingLabelText(fragment.getString(fragment.cardLabelRes))
                    fragment.cardType = cardType.label()
                    if (CollectCreditCardDetailsFragment.isValidCardLength(fragment, cardType, fragment.savedText.length)) {
                        CollectCreditCardDetailsFragment.enableAndFocusField(fragment, field, timer as CareEditText, false)
                        CollectCreditCardDetailsFragment.moveCursorToEnd(fragment, timer as CareEditText)
                    }
                }
                // The host screen hears the card number change.
                fragment.callback?.onCardDetailsChanged(fragment)
            }
            1 -> {
                // Zip code: move on once five characters are entered
                val typedEditable = s!!
                val zipField = partner as EditText
                val fragment = host as CollectCreditCardDetailsFragment
                // Each change first resets the zip text to the dark color.
                zipField.setTextColor(fragment.resources.getColor(PatternLibColors.cc_field_color_dark))
                // At exactly five characters any pending timer is cancelled, and focus moves from
                // the zip field to the next field with the cursor at the end.
                if (typedEditable.length == 5) {
                    (timer as CountDownTimer?)?.cancel()
                    CollectCreditCardDetailsFragment.enableAndFocusField(fragment, zipField, field, true)
                    CollectCreditCardDetailsFragment.moveCursorToEnd(fragment, field)
                } else {
                    (timer as CountDownTimer?)?.cancel()
                    // Any other length cancels the previous timer and starts a new one around
                    // PositionChangedListener(this, 22), so only the timer from the latest edit
                    // stays running.
                    timer = CallbackTimer(PositionChangedListener(this, 22)).apply { start() }
                }
                typedEditable.toString()
            }
            2 -> onAttributeTextChanged(s)
            else -> onZipCodeTextChanged(s)
        }
    }

    private fun onAttributeTextChanged(s: Editable?) {
        // Mode 2 reads the page from the timer slot, the AttributeMode from host and the value
        // object from partner, in the slots where the second constructor stored them.
        val fragment = timer as AttributePageFragment
        val host = this.host as AttributeMode
        val valueString = partner as AttributeValueString

        // The placeholder hint is cleared when text arrives, but only while it still equals the
        // model's placeholder, so a different hint is left alone.
        if (field.hint == valueString.mPresentation.mPlaceHolder) {
            field.setHint("")
        }

        (field.tag as AttributeValueString).mValue = s.toString()
        // After the AttributeValueString in the field's tag takes the new text, the page
        // recomputes its enabled state for this mode on every keystroke.
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, host)
    }

    private fun onZipCodeTextChanged(s: Editable?) {
        val fragment = partner as AttributePageFragment
        val host = this.host as AttributeMode

        // Any length other than five clears the floating label, empties the model's zip code and
        // shows the entry hint, so a partial entry leaves no zip in the model.
        if (s.toString().length != 5) {
            field.setFloatingLabelText("")
            (timer as AttributeValueZipCode).mZipCode = ""
            field.setHint("Enter zip code")
        } else {
            // With five characters the keyboard is hidden and the LiveData for that zip is
            // observed with the fragment as lifecycle owner; another observer is added each time
            // the text reaches five characters.
            fragment.hideKeyboard(field)
            val live: MutableLiveData<*> = fragment.getLiveDataFor(s.toString())
            live.observe(fragment, AttributeUpdateObserver(field, live, fragment))
        }
        // Both branches end by asking the page to recompute its enabled state.
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, host)
    }
}
