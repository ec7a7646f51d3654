package com.drarivia.payments.ui.upgrade

/**
 * What the billing screen is buying, as the plan choices hand it on in BillingInfoArgs: the Backup Care plan, the
 * paid-basic plan (on its own or during enrollment), premium during enrollment, or none of these.
 */
enum class BillingType {
    UNKNOWN,
    BUC,
    PAID_BASIC,
    PAID_BASIC_ENROLLMENT,
    PREMIUM_ENROLLMENT
}
