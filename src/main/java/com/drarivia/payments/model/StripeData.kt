/*
 * Holds payment account setup state such as completion flags, rejection details and a publishable
 * key.
 */
package com.drarivia.payments.model

import availability.AvailabilityUpdatedListener

/**
 * Each Boolean is nullable, so null means unknown rather than false.
 */
data class StripeData(
    var personalInfo: AvailabilityUpdatedListener?,
    var hasActiveBackgroundCheck: Boolean?,
    var personalInfoCompleted: Boolean?,
    var bankInfoCompleted: Boolean?,
    var isRejected: Boolean?,
    var lastFour: String?,
    var stripePublishableKey: String?,
    var rejectedReason: String?
)
