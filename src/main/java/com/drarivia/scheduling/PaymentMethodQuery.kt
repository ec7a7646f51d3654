package com.drarivia.scheduling

/** The signed-in family's card on file, as the booking details show it: its brand and last four digits. */
class PaymentMethodQuery {
    enum class CardBrand { AMEX, DISCOVER, MASTERCARD, VISA, UNKNOWN }
    class Card(val brand: CardBrand, val last4: String)
    class PaymentMethod(val card: Card?)
    class Viewer(val paymentMethod: PaymentMethod?)
    class Data(val viewer: Viewer)
}
