package com.drarivia.scheduling.bookingCreate.hoopla.slots

import com.drarivia.sdk.models.InterestDetails

/** The time step's name for an interest's minimum hours (InterestDetails keeps it behind getMin()). */
internal val InterestDetails.min: String?
    get() = getMin()
