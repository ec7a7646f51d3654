package common

import caregiver.IdealCaregiverState

/** Builds the post-a-job steps' states from their plain values. */
object StateFactory {
    fun idealCaregiverState(
        first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean, sixth: Boolean,
        note: String, noteLength: Int
    ) = IdealCaregiverState(listOf(first, second, third, fourth, fifth, sixth), note, noteLength)
}
