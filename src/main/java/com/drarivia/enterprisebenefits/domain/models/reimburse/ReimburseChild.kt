/*
 * Carries a child's id, uuid and name strings as a Parcelable; writeToParcel flattens them and
 * ModelParcelCreator supplies the matching CREATOR.
 */
package com.drarivia.enterprisebenefits.domain.models.reimburse

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class ReimburseChild(
    val id: Int,
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val displayName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimburseChild> = ModelParcelCreator(29)
    }

    /**
     * Written as one int then four strings; a reader must take them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(uuid)
            writeString(firstName)
            writeString(lastName)
            writeString(displayName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
