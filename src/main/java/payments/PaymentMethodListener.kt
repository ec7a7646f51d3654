package payments

/** Told the last four digits of the card the member picks to pay with (the booking preview). */
interface PaymentMethodListener {
    fun onPaymentMethodSelected(lastFour: String?)
}
