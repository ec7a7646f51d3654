/*
 * Parcelable sealed hierarchy of the single screens a flow can step through, each subclass used
 * through one companion singleton. Parceling writes a constant int, and unparceling returns that
 * same singleton. dismissible, savedState and completed are never written to the parcel. They live
 * only as fields of the in-memory object, so every holder of a step sees the same values, and
 * after a process restart they start again from their constructor defaults.
 */
package com.drarivia.scheduling.utils

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * dismissible is a var on a singleton, so changing it changes it for every flow holding that step.
 * Of the defaults, only Exit passes true.
 */
sealed class ViewState(var dismissible: Boolean) : Parcelable {

    /**
     * Like completed, never written by writeToParcel, so it lasts only as long as the singleton in
     * this process.
     */
    var savedState: Bundle? = null

    /** Whether the step is done; like savedState, shared by every flow that lists the step. */
    var completed = false

    class JobHourCollection(dismissible: Boolean) : ViewState(dismissible) {
        companion object {
            val jobHourCollection = JobHourCollection(false)

            @JvmField
            val CREATOR = object : Parcelable.Creator<JobHourCollection> {
                // Consumes the marker int and returns the singleton; dismissible, savedState and
                // completed are the live values, not parcel data.
                override fun createFromParcel(parcel: Parcel) = jobHourCollection.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<JobHourCollection>(size)
            }
        }

        /**
         * Writes a constant 1, matched by the readInt in CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    class Exit(dismissible: Boolean) : ViewState(dismissible) {
        companion object {
            val exit = Exit(true)

            @JvmField
            val CREATOR = object : Parcelable.Creator<Exit> {
                override fun createFromParcel(parcel: Parcel) = exit.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<Exit>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    class OneTimeCalender(dismissible: Boolean) : ViewState(dismissible) {
        companion object {
            /**
             * The calendar singleton is listed by both one-time flows and by collectNthDay, so its
             * completed and savedState are shared across all three.
             */
            val oneTimeCalender = OneTimeCalender(false)

            @JvmField
            val CREATOR = object : Parcelable.Creator<OneTimeCalender> {
                override fun createFromParcel(parcel: Parcel) = oneTimeCalender.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<OneTimeCalender>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    class PriceAndDistanceCollection(dismissible: Boolean) : ViewState(dismissible) {
        companion object {
            val priceAndDistanceCollection = PriceAndDistanceCollection(false)

            @JvmField
            val CREATOR = object : Parcelable.Creator<PriceAndDistanceCollection> {
                override fun createFromParcel(parcel: Parcel) = priceAndDistanceCollection.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<PriceAndDistanceCollection>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    class RecurringAvailabilityCollection(dismissible: Boolean) : ViewState(dismissible) {
        companion object {
            val recurringAvailabilityCollection = RecurringAvailabilityCollection(false)

            @JvmField
            val CREATOR = object : Parcelable.Creator<RecurringAvailabilityCollection> {
                override fun createFromParcel(parcel: Parcel) = recurringAvailabilityCollection.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<RecurringAvailabilityCollection>(size)
            }
        }


        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    class SMSOptIn(dismissible: Boolean) : ViewState(dismissible) {
        companion object {
            val smsOptIn = SMSOptIn(false)

            @JvmField
            val CREATOR = object : Parcelable.Creator<SMSOptIn> {
                override fun createFromParcel(parcel: Parcel) = smsOptIn.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<SMSOptIn>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }
}
