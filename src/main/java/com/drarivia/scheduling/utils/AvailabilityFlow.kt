/*
 * Parcelable sealed hierarchy that names each availability flow by the list of ViewState
 * singletons it goes through. Each subclass keeps one shared instance in its companion. Parceling
 * writes a single int, and unparceling reads that int back but returns the same instance, so a
 * restored flow is the identical object, with the identical ViewState singletons and their mutable
 * savedState and completed fields. When a flow is written with writeParcelable, its class name
 * selects the CREATOR, so the int carries no data. A new flow type needs its own companion
 * instance and CREATOR.
 */
package com.drarivia.scheduling.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * viewStates is fixed per subclass by its companion instance and is never parceled.
 */
sealed class AvailabilityFlow(
    val viewStates: List<ViewState>
) : Parcelable {

    class CollectNthDayAvailability(viewStates: List<ViewState>) : AvailabilityFlow(viewStates) {

        companion object {
            /**
             * Three steps: calendar, then price and distance, then SMS opt-in. The last two are
             * the very objects PriceAndDistance lists, so completing them here marks them
             * completed there too.
             */
            val collectNthDay = CollectNthDayAvailability(
                listOf(ViewState.OneTimeCalender.oneTimeCalender, ViewState.PriceAndDistanceCollection.priceAndDistanceCollection, ViewState.SMSOptIn.smsOptIn)
            )

            /** How many days the nth-day flow asks for, the first being the default (its calendar shows three). */
            val nthDayOptions = listOf(3)

            @JvmField
            val CREATOR = object : Parcelable.Creator<CollectNthDayAvailability> {
                // Reads the int writeToParcel wrote so the parcel's position stays aligned,
                // discards it, and returns the shared instance instead of building a new flow.
                override fun createFromParcel(parcel: Parcel) = collectNthDay.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<CollectNthDayAvailability>(size)
            }
        }

        /**
         * Always writes 1, a marker for createFromParcel to consume; it carries no flow data
         * because the viewStates list is fixed per subclass.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        /**
         * 0 because nothing holding a file descriptor is written.
         */
        override fun describeContents() = 0
    }

    class CollectOneTimeAvailability(viewStates: List<ViewState>) : AvailabilityFlow(viewStates) {
        companion object {
            /**
             * Same one-step list as updateOneTime, so only the subclass type tells collecting
             * apart from updating.
             */
            val collectOneTime = CollectOneTimeAvailability(
                listOf(ViewState.OneTimeCalender.oneTimeCalender)
            )

            @JvmField
            val CREATOR = object : Parcelable.Creator<CollectOneTimeAvailability> {
                override fun createFromParcel(parcel: Parcel): CollectOneTimeAvailability = collectOneTime.also { parcel.readInt() }

                override fun newArray(size: Int): Array<CollectOneTimeAvailability?> = arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    class PriceAndDistance(viewStates: List<ViewState>) : AvailabilityFlow(viewStates) {
        companion object {
            val priceAndDistance = PriceAndDistance(
                listOf(ViewState.PriceAndDistanceCollection.priceAndDistanceCollection, ViewState.SMSOptIn.smsOptIn)
            )

            @JvmField
            val CREATOR = object : Parcelable.Creator<PriceAndDistance> {
                override fun createFromParcel(parcel: Parcel) = priceAndDistance.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<PriceAndDistance>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }


    class UpdateOneTimeAvailability(viewStates: List<ViewState>) : AvailabilityFlow(viewStates) {
        companion object {
            val updateOneTime = UpdateOneTimeAvailability(
                listOf(ViewState.OneTimeCalender.oneTimeCalender)
            )

            @JvmField
            val CREATOR = object : Parcelable.Creator<UpdateOneTimeAvailability> {
                override fun createFromParcel(parcel: Parcel): UpdateOneTimeAvailability = updateOneTime.also { parcel.readInt() }

                override fun newArray(size: Int): Array<UpdateOneTimeAvailability?> = arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    /**
     * Collects the recurring availability during sign-up: the recurring availability screen.
     */
    class CollectRecurringAvailability(viewStates: List<ViewState>) : AvailabilityFlow(viewStates) {
        companion object {
            /**
             * Same one-step list as updateRecurring; the two flows share the one recurring-screen
             * singleton and its savedState.
             */
            val collectRecurring = CollectRecurringAvailability(
                listOf(ViewState.RecurringAvailabilityCollection.recurringAvailabilityCollection)
            )

            @JvmField
            val CREATOR = object : Parcelable.Creator<CollectRecurringAvailability> {
                override fun createFromParcel(parcel: Parcel) = collectRecurring.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<CollectRecurringAvailability>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }

    /**
     * The update flow of the recurring availability screen.
     */
    class UpdateRecurringAvailability(viewStates: List<ViewState>) : AvailabilityFlow(viewStates) {
        companion object {
            val updateRecurring = UpdateRecurringAvailability(
                listOf(ViewState.RecurringAvailabilityCollection.recurringAvailabilityCollection)
            )

            @JvmField
            val CREATOR = object : Parcelable.Creator<UpdateRecurringAvailability> {
                override fun createFromParcel(parcel: Parcel) = updateRecurring.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<UpdateRecurringAvailability>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override fun describeContents() = 0
    }
}
