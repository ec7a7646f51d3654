package com.drarivia.payments.model

/**
 * Null fields become an empty list and a zero count, so callers never null-check.
 */
fun ContactedSeekers.toContactDetails() =
    ContactDetails(
        this.seekersList ?: emptyList(),
        this.seekerCount ?: 0
    )
