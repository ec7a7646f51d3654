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
            val number = root.findViewById<EditText>(ViewIds.debit_card_number).text.toString().replace(" ", "")
            val expiry = root.findViewById<EditText>(ViewIds.debit_card_expiry).text.toString().trim()
            val cvv = root.findViewById<EditText>(ViewIds.debit_card_cvv).text.toString().trim()
            val month = if (expiry.matches(Regex("[0-9]{2}/[0-9]{2}"))) expiry.substring(0, 2).toInt() else 0
            val problem = when {
                number.isEmpty() || number.startsWith("*") -> Strings.p2p_card_enter_number
                month !in 1..12 -> Strings.p2p_card_enter_expiry
                !cvv.matches(Regex("[0-9]{3,4}")) -> Strings.p2p_card_enter_cvv
                else -> 0
            }
            showError(root, if (problem == 0) null else root.context.getString(problem))
            return if (problem == 0) CardFields(number, month, 2000 + expiry.substring(3).toInt(), cvv) else null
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
