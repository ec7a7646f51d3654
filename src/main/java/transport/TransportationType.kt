package transport

import com.drarivia.android.careview.R

/** The parking and transport choices of in-home backup care: the chip id and its label. */
enum class TransportationType(val id: String, val label: Int) {
    FREE_PARKING("id_free_parking", R.string.transport_free_parking),
    PAID_PARKING("id_paid_parking", R.string.transport_paid_parking),
    PUBLIC_TRANSPORTATION("id_public_transportation", R.string.transport_public_transportation)
}
