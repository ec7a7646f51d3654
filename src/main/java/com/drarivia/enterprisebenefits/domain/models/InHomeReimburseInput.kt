/*
 * Carries five caregiver reimbursement strings between Android components as a Parcelable;
 * writeToParcel emits them in declaration order, and the reading side must consume them in that
 * same order.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class InHomeReimburseInput(
	var careGiverName: String,
	var careGiverPhone: String,
	var rate: String,
	var myPhone: String,
	var relation: String,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InHomeReimburseInput> = ModelParcelCreator(16)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(careGiverName)
		out.writeString(careGiverPhone)
		out.writeString(rate)
		out.writeString(myPhone)
		out.writeString(relation)
	}
}
