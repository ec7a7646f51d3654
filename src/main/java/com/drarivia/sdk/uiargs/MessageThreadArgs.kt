/*
 * Holds the arguments for opening a message thread. Nullable non-string values are parcelled as a
 * presence int followed by the value, and strings are written directly.
 */
package com.drarivia.sdk.uiargs

import android.os.Parcel
import android.os.Parcelable

import com.drarivia.sdk.caremodules.provider.ServiceType

import messaging.ConversationStatus

import parcelcreators.ArgsCreator

data class MessageThreadArgs(
    val messageThreadId: String,
    val providerId: Long? = null,
    val serviceType: String = ServiceType.CHILD_CARE.name,
    val jobId: String? = null,
    val bookingId: String? = null,
    val tabIndex: Int = 0,
    val conversationStatus: ConversationStatus? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(messageThreadId)
        // For example, providerId 42 writes 1 and then 42L, while null writes only 0.
        providerId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(serviceType)
        out.writeString(jobId)
        out.writeString(bookingId)
        out.writeInt(tabIndex)
        conversationStatus?.let {
            out.writeInt(1)
            // The status is parcelled by its enum name, so a reader must restore it by name
            // lookup.
            out.writeString(it.name)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = ArgsCreator(19)
    }
}
