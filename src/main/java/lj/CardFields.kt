package lj

import android.view.View
import android.widget.EditText
import android.widget.TextView
import yi.Strings
import yi.ViewIds

/** A card as typed in a card form: the number, the expiry month and year, the security code. */
class CardFields(val number: String, val expMonth: Int, val expYear: Int, val cvv: String) {
    /** The expiry as typed (MM/YY). */
    val expiry: String get() = String.format("%02d/%02d", expMonth, expYear % 100)

    companion object {
        /**
         * Reads the card form in [root]: a field missing or wrong shows its message under the form and gives null; a
         * masked number (the card on file) counts as missing.
         */
        @JvmStatic
        fun read(root: View): CardFields? {
            val (card, problem) = parse(root.findViewById<EditText>(ViewIds.debit_card_number).text.toString(),
                root.findViewById<EditText>(ViewIds.debit_card_expiry).text.toString().trim(),
                root.findViewById<EditText>(ViewIds.debit_card_cvv).text.toString().trim())
            showError(root, if (problem == 0) null else root.context.getString(problem))
            return card
        }

        /**
         * The card typed as [number] (spaces dropped), [expiry] (MM/YY) and [cvv], or null with the message of its first
         * field missing or wrong (0 for none); a masked number (the card on file) counts as missing.
         */
        @JvmStatic
        fun parse(number: String, expiry: String, cvv: String): Pair<CardFields?, Int> {
            val digits = number.replace(" ", "")
            val month = if (expiry.matches(Regex("[0-9]{2}/[0-9]{2}"))) expiry.substring(0, 2).toInt() else 0
            val problem = when {
                digits.isEmpty() || digits.startsWith("*") -> Strings.p2p_card_enter_number
                month !in 1..12 -> Strings.p2p_card_enter_expiry
                !cvv.matches(Regex("[0-9]{3,4}")) -> Strings.p2p_card_enter_cvv
                else -> 0
            }
            return (if (problem == 0) CardFields(digits, month, 2000 + expiry.substring(3).toInt(), cvv) else null) to problem
        }

        /** Shows [message] under the card form in [root], or hides the line for none. */
        @JvmStatic
        fun showError(root: View?, message: String?) {
            val error = root?.findViewById<TextView>(ViewIds.provider_card_error) ?: return
            error.text = message
            error.visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }
}
