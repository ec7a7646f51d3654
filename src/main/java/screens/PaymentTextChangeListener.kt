package screens

import com.drarivia.enterprisebenefits.features.buc.EnterpriseEditPaymentMethodActivity

/** A field of the card editing screen, by kind (0 the number, 1 the expiry, 2 the CVV): what is typed is kept. */
class PaymentTextChangeListener(private val activity: EnterpriseEditPaymentMethodActivity, private val kind: Int) {
    fun onTextChanged(text: String) {
        when (kind) {
            0 -> activity.cardNumber = text
            1 -> activity.expiryDate = text
            else -> activity.cvvCode = text
        }
        activity.updateSaveButtonState()
    }
}
