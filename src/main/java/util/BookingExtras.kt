/*
 * Reads the booking status and instant-book type from a Bundle or an Intent under fixed keys,
 * giving null when the key is missing or holds another type.
 */
package util

import android.content.Intent
import android.os.Bundle
import booking.InstantBookingType
import com.drarivia.graphql.type.BookingStatus

/** The booking's status and instant-book type as the booking screens pass them ("bookingStatus", "instantBookingType"). */
fun Bundle.getBookingStatusCompat(): BookingStatus? = getSerializable("bookingStatus", BookingStatus::class.java)

fun Bundle.getInstantBookingTypeCompat(): InstantBookingType? =
    getSerializable("instantBookingType", InstantBookingType::class.java)

/**
 * The class-typed lookups used here exist from API 33 on.
 */
fun Intent.getBookingStatusCompat(): BookingStatus? = getSerializableExtra("bookingStatus", BookingStatus::class.java)

fun Intent.getInstantBookingTypeCompat(): InstantBookingType? =
    getSerializableExtra("instantBookingType", InstantBookingType::class.java)
