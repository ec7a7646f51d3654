package com.drarivia.sdk.model

/** Where a review is written from, and where the member goes once it is sent. */
object ReviewFlow {
    enum class Source { BOOKING_DETAIL }
    enum class Destination { PROVIDER_PROFILE }
}
