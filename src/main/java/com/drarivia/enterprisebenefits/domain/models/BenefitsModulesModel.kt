/*
 * Carries 27 on/off flags as a Parcelable data class. Every flag defaults to false, so a
 * no-argument instance has everything off. writeToParcel flattens the flags into a Parcel as one
 * int each, in constructor order. Rebuilding an instance is left to the shared CREATOR, which has
 * to read the ints back in that same order.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ib.ModelParcelCreator

/**
 * Keeps the class and its members from being removed or renamed when the code is shrunk.
 */
@Keep
data class BenefitsModulesModel(
    var emotionalArticle: Boolean = false,
    var emotionalSpecialist: Boolean = false,
    var careerArticle: Boolean = false,
    var wellnessArticle: Boolean = false,
    var wellnessSpecialist: Boolean = false,
    var travelArticle: Boolean = false,
    var fianceArticle: Boolean = false,
    var fianceSpecialist: Boolean = false,
    var petArticle: Boolean = false,
    var petSpecialist: Boolean = false,
    var legalArticle: Boolean = false,
    var legalSpecialist: Boolean = false,
    var parentingArticle: Boolean = false,
    var parentingSpecialist: Boolean = false,
    var seniorArticle: Boolean = false,
    var seniorSpecialist: Boolean = false,
    var houseArticle: Boolean = false,
    var houseSpecialist: Boolean = false,
    var educationArticle: Boolean = false,
    var educationSpecialist: Boolean = false,
    var otherSpecialist: Boolean = false,
    var breastFeedingSolution: Boolean = false,
    var tutoringSolution: Boolean = false,
    var mentalSolution: Boolean = false,
    var collegeSolution: Boolean = false,
    var familySolution: Boolean = false,
    var taxSolution: Boolean = false
) : Parcelable {
    companion object {
        // Shared creator; the index selects which model type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitsModulesModel> = ModelParcelCreator(5)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The flags argument is ignored, so every write produces the same layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel is sequential, so adding, dropping or reordering a line shifts every later value
        // for the reader.
        parcel.run {
            // Each Boolean becomes 1 or 0; for example, emotionalArticle = true writes 1.
            writeInt(if (emotionalArticle) 1 else 0)
            writeInt(if (emotionalSpecialist) 1 else 0)
            writeInt(if (careerArticle) 1 else 0)
            writeInt(if (wellnessArticle) 1 else 0)
            writeInt(if (wellnessSpecialist) 1 else 0)
            writeInt(if (travelArticle) 1 else 0)
            writeInt(if (fianceArticle) 1 else 0)
            writeInt(if (fianceSpecialist) 1 else 0)
            writeInt(if (petArticle) 1 else 0)
            writeInt(if (petSpecialist) 1 else 0)
            writeInt(if (legalArticle) 1 else 0)
            writeInt(if (legalSpecialist) 1 else 0)
            writeInt(if (parentingArticle) 1 else 0)
            writeInt(if (parentingSpecialist) 1 else 0)
            writeInt(if (seniorArticle) 1 else 0)
            writeInt(if (seniorSpecialist) 1 else 0)
            writeInt(if (houseArticle) 1 else 0)
            writeInt(if (houseSpecialist) 1 else 0)
            writeInt(if (educationArticle) 1 else 0)
            writeInt(if (educationSpecialist) 1 else 0)
            writeInt(if (otherSpecialist) 1 else 0)
            writeInt(if (breastFeedingSolution) 1 else 0)
            writeInt(if (tutoringSolution) 1 else 0)
            writeInt(if (mentalSolution) 1 else 0)
            writeInt(if (collegeSolution) 1 else 0)
            writeInt(if (familySolution) 1 else 0)
            // This is the 27th and last int, so a full write adds 27 × 4 = 108 bytes.
            writeInt(if (taxSolution) 1 else 0)
        }
    }
}
