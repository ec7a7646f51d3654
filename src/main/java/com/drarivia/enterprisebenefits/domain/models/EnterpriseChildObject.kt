/*
 * Holds one child's profile and flattens it into a Parcel field by field. createFromParcel reads
 * the fields in exactly the order writeToParcel writes them, so a new field must be added at the
 * same position in both.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable

data class EnterpriseChildObject(
    var childAllergyNote: String,
    var dateOfBirth: String,
    var firstName: String,
    val id: String,
    var lastName: String,
    val name: String,
    var isSelected: Boolean,
    val childLegacyId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(childAllergyNote)
        out.writeString(dateOfBirth)
        out.writeString(firstName)
        out.writeString(id)
        out.writeString(lastName)
        out.writeString(name)
        // The flag is stored as an int: true is written as 1 and false as 0.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(childLegacyId)
    }

    companion object CREATOR : Parcelable.Creator<EnterpriseChildObject> {
        override fun createFromParcel(parcel: Parcel): EnterpriseChildObject {
            // Each orEmpty turns a null string from the parcel into an empty string, so every
            // property stays non-null. isSelected comes back true only for 1; any other int reads
            // as false.
            return EnterpriseChildObject(
                childAllergyNote = parcel.readString().orEmpty(),
                dateOfBirth = parcel.readString().orEmpty(),
                firstName = parcel.readString().orEmpty(),
                id = parcel.readString().orEmpty(),
                lastName = parcel.readString().orEmpty(),
                name = parcel.readString().orEmpty(),
                isSelected = parcel.readInt() == 1,
                childLegacyId = parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<EnterpriseChildObject?> {
            return arrayOfNulls(size)
        }
    }
}
