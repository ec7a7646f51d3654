/*
 * Wraps a SpecialistRecipient with a request type and information text as a Parcelable.
 */
package com.drarivia.enterprisebenefits.domain.models.specialist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ib.ModelParcelCreator

@Keep
data class SpecialistRequestModel(
    val type: String = "",
    var recipient: SpecialistRecipient = SpecialistRecipient(),
    val information: String = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpecialistRequestModel> = ModelParcelCreator(2)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(type)
        // The recipient's fields go inline, without the class header that writeParcelable would
        // add, so a reader takes them between type and information.
        recipient.writeToParcel(parcel, flags)
        writeString(information)
    }

    override fun describeContents(): Int = 0
}
