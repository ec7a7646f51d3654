/*
 * Account model that Moshi reads from JSON and that Android can pass in a Parcel. writeToParcel
 * writes the fields in constructor order: the two required objects directly, each nullable object
 * behind a 0/1 presence flag, the string as is and the boolean as an int. Whatever CREATOR uses to
 * read must consume this exact order.
 */
package com.drarivia.data.member.models

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountData(val general: AccountGeneral,
                       val subscriptionDetails: SubscriptionDetails,
                       val freeGated: FreeGated? = null,
                       val enrollmentEntry: String? = null,
                       val legalInfo: LegalInfo? = null,
                       val ssnTrace: SSNTrace? = null,
                       val priorToCareCheckExpiration: Boolean = false,
                       val careAssistant: CareAssistant? = null) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    // Nullable members are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The required members get no presence flag, so a reader takes them unconditionally.
        general.writeToParcel(this, flags)
        subscriptionDetails.writeToParcel(this, flags)
        if (freeGated == null) {
            writeInt(0)
        } else {
            writeInt(1)
            freeGated.writeToParcel(this, flags)
        }
        // Parcel.writeString accepts null, so the string needs no separate flag.
        writeString(enrollmentEntry)
        if (legalInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            legalInfo.writeToParcel(this, flags)
        }
        if (ssnTrace == null) {
            writeInt(0)
        } else {
            writeInt(1)
            ssnTrace.writeToParcel(this, flags)
        }
        // The boolean goes in as 1 for true and 0 for false.
        writeInt((if (priorToCareCheckExpiration) 1 else 0))
        if (careAssistant == null) {
            writeInt(0)
        } else {
            writeInt(1)
            careAssistant.writeToParcel(this, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AccountData> = a_2(16) as Parcelable.Creator<AccountData>
    }
}
