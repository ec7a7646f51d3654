/*
 * Describes a member by display name, first name, optional image URL and premium status, and
 * parcels them with isPremium before imageURL.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class MemberModel(val displayName: String, val firstName: String, val imageURL: String?, val isPremium: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberModel> = ParcelCreatorFactory(21)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Hashing and printing take isPremium before imageURL, unlike the constructor order
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = result * 31 + firstName.hashCode()
        // isPremium hashes as 1 or 0, and a null imageURL adds 0, so hashing never fails on a
        // missing image.
        result = result * 31 + (if (isPremium) 1 else 0)
        return result * 31 + (imageURL?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MemberModel(displayName=$displayName, firstName=$firstName, isPremium=$isPremium, imageURL=$imageURL)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.displayName)
        out.writeString(this.firstName)
        out.writeInt(if (this.isPremium) 1 else 0)
        // The nullable URL goes straight to writeString, which accepts null itself, so no presence
        // flag is written here, unlike ChildModel's optional ints.
        out.writeString(this.imageURL)
    }
}
