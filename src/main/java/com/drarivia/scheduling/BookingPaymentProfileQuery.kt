package com.drarivia.scheduling

import com.drarivia.graphql.type.BookingStatus

/**
 * The booking's payment profiles, as the caregiver's booking details ask for them: the booking's status, whether the
 * payer's Stripe account is verified, and the payee's first name.
 */
class BookingPaymentProfileQuery(val bookingId: String) {
    class Status(val verified: Boolean?)
    class PaymentAccount(val status: Status?)
    class PaymentProfile(val __typename: String, val paymentAccount: PaymentAccount?)
    class PayerAccount(val paymentProfiles: List<PaymentProfile>?)
    class Payer(val account: PayerAccount)
    class Profile(val firstName: String)
    class PayeeAccount(val profile: Profile)
    class Payee(val account: PayeeAccount)
    class Booking(val status: BookingStatus, val payer: Payer, val payee: Payee)
}
