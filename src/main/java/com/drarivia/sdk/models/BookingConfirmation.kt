/*
 * Describes one booking confirmation message; Moshi reads it through the @Json field names, and
 * Parcelable support is written out by hand. writeToParcel and createFromParcel must keep the same
 * field order, and each nullable Boolean is stored as a presence flag followed by its value.
 */
package com.drarivia.sdk.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingConfirmation(
	@Json(name="formattedWhenReceived")
	var formattedWhenReceived: String? = null,
	@Json(name="isCanned")
	var isCanned: Boolean? = null,
	@Json(name="isPing")
	var isPing: Boolean? = null,
	@Json(name="messageId")
	var messageId: String? = null,
	@Json(name="messageText")
	var messageText: String? = null,
	@Json(name="messageThreadId")
	var messageThreadId: String? = null,
	@Json(name="messageType")
	var messageType: String? = null,
	@Json(name="senderName")
	var senderName: String? = null,
	@Json(name="timeSinceReceived")
	var timeSinceReceived: String? = null,
	@Json(name="whenReceived")
	var whenReceived: String? = null
) : Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(formattedWhenReceived)
		// A null Boolean takes a single 0; a non-null one takes a 1 and then its value, so
		// isCanned = false writes 1, 0.
		if (isCanned == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			out.writeInt(if (isCanned!!) 1 else 0)
		}
		if (isPing == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			out.writeInt(if (isPing!!) 1 else 0)
		}
		out.writeString(messageId)
		out.writeString(messageText)
		out.writeString(messageThreadId)
		out.writeString(messageType)
		out.writeString(senderName)
		out.writeString(timeSinceReceived)
		out.writeString(whenReceived)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BookingConfirmation> {
		/**
		 * The arguments are positional and read in the order writeToParcel writes them; each
		 * Boolean reads its flag first and reads a second int only when that flag is nonzero.
		 */
		override fun createFromParcel(inParcel: Parcel): BookingConfirmation {
			return BookingConfirmation(
				inParcel.readString(),
				if (inParcel.readInt() == 0) null else inParcel.readInt() != 0,
				if (inParcel.readInt() == 0) null else inParcel.readInt() != 0,
				inParcel.readString(),
				inParcel.readString(),
				inParcel.readString(),
				inParcel.readString(),
				inParcel.readString(),
				inParcel.readString(),
				inParcel.readString()
			)
		}

		/**
		 * Gives an empty array of the requested size for Parcelable array reads.
		 */
		override fun newArray(size: Int): Array<BookingConfirmation?> {
			return arrayOfNulls(size)
		}
	}
}
