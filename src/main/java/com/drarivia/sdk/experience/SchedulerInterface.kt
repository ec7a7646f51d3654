/*
 * Models the origin of a scheduling flow as a parcelable sealed hierarchy: book-now and rebook
 * variants carry a provider, and Normal carries none. Each variant writes its own fields, and its
 * CREATOR is a separate creator instance.
 */
package com.drarivia.sdk.experience

import android.os.Parcel
import android.os.Parcelable

class SchedulerInterface {
    sealed class OTCSource : Parcelable {
        /**
         * This is null for Normal, and it may also be null for the other variants.
         */
        abstract val providerUUID: String?

        data class BookNow(
            override val providerUUID: String?,
        ) : OTCSource() {
            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // Parcel.writeString accepts null, so a missing UUID is still written.
                out.writeString(providerUUID)
            }

            companion object {
                @JvmField
                val CREATOR = BookNowCreator()
            }
        }

        object Normal : OTCSource() {
            override val providerUUID: String?
                get() = null

            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // Normal has no fields, so it writes a single int marker instead.
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = NormalCreator()
        }

        data class Rebook(
            override val providerUUID: String?,
            val providerFirstName: String,
        ) : OTCSource() {
            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // The UUID is written first and the name second; a reader must follow the same
                // order.
                out.writeString(providerUUID)
                out.writeString(providerFirstName)
            }

            companion object {
                @JvmField
                val CREATOR = RebookCreator()
            }
        }
    }
}
