/*
 * Holds the person a specialist request is for, with birth, address and contact details, as a
 * Parcelable. Most address and contact fields are var and can change after construction, while
 * defaults give an empty recipient who accepts voicemail. writeToParcel writes all sixteen fields
 * in declaration order, and SpecialistRequestModel embeds that output inside its own parcel.
 */
package com.drarivia.enterprisebenefits.domain.models.specialist

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class SpecialistRecipient(
    val familyMember: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val birthDate: String = "",
    val relation: String? = null,
    var address: String = "",
    var zipCode: String = "",
    var zipDescription: String = "",
    var city: String = "",
    var state: String = "",
    var noAddressAssociated: Boolean = false,
    var email: String = "",
    var isRequestUrgent: Boolean = false,
    var phoneNumber: String = "",
    var preferContactByPhone: Boolean = false,
    var okayToLeaveVoicemail: Boolean = true
) : Parcelable {

    @Suppress("LongParameterList")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpecialistRecipient> = ModelParcelCreator(1)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Each Boolean is written as an int, 1 for true and 0 for false, at its fixed position.
        writeInt(if (familyMember) 1 else 0)
        writeString(firstName)
        writeString(lastName)
        writeString(birthDate)
        // relation may be null; writeString accepts null, so the reader gets null back.
        writeString(relation)
        writeString(address)
        writeString(zipCode)
        writeString(zipDescription)
        writeString(city)
        writeString(state)
        writeInt(if (noAddressAssociated) 1 else 0)
        writeString(email)
        writeInt(if (isRequestUrgent) 1 else 0)
        writeString(phoneNumber)
        writeInt(if (preferContactByPhone) 1 else 0)
        writeInt(if (okayToLeaveVoicemail) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
