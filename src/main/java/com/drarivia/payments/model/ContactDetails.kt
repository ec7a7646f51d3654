/*
 * Holds a list of seeker contacts and a count, read from JSON by Moshi and passed between Android
 * components as a Parcelable through a hand-written write and read.
 */
package com.drarivia.payments.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class ContactDetails(
    @Json(name = "contactList") val contactList: List<SeekerContact>,
    @Json(name = "count") val count: Int
) : Parcelable {
    override fun toString(): String {
        return "ContactDetails(contactList=$contactList, count=$count)"
    }

    /**
     * Writes the list size, then each contact, then count, and createFromParcel reads them in the
     * same order, so both must change together; two contacts with count 2 write 2, contact,
     * contact, 2.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = contactList
        out.writeInt(list.size)
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
        out.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactDetails> {
        override fun createFromParcel(parcel: Parcel): ContactDetails {
            val size = parcel.readInt()
            // The size read first presizes the list and bounds the loop.
            val list = ArrayList<SeekerContact>(size)
            for (index in 0 until size) {
                list.add(SeekerContact.CREATOR.createFromParcel(parcel))
            }
            return ContactDetails(list, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ContactDetails?> {
            return arrayOfNulls(size)
        }
    }
}
