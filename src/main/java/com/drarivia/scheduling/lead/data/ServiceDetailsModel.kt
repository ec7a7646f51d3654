/*
 * Parcels a service description with optional child-care and pet-care sections, and works out
 * whether any details exist and which service type applies.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import no.IndexedCreator
import no.ServiceType

data class ServiceDetailsModel(
    val description: String,
    val childCareServiceDetails: ChildrenListModel?,
    val petCareServiceDetails: PetListModel?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = IndexedCreator(0)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        // 0 marks a missing value, 1 a present one
        if (childCareServiceDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // No class name is written, so the preceding flag alone tells a reader whether a
            // section follows.
            childCareServiceDetails.writeToParcel(out, flags)
        }
        if (petCareServiceDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            petCareServiceDetails.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * This is set once at construction, and a null section counts as empty, so a section that is
     * present but has an empty list still gives false.
     */
    val hasServiceDetails: Boolean =
        petCareServiceDetails?.pets.orEmpty().isNotEmpty()
            || childCareServiceDetails?.children.orEmpty().isNotEmpty()

    /**
     * Child care is checked first, so when both sections exist the result is CHILD_CARE_SERVICE.
     */
    val serviceType: ServiceType get() = when {
        childCareServiceDetails != null -> ServiceType.CHILD_CARE_SERVICE
        petCareServiceDetails != null -> ServiceType.PET_CARE_SERVICE
        else -> ServiceType.UNKNOWN
    }
}
