/*
 * Carries the endpoints, redirect URI, client id, scope and optional extra parameters of an OAuth
 * request, and flattens them into a Parcel and back so the config can pass between Android
 * components. writeToParcel and createFromParcel must agree on order: five strings, then an int
 * flag, then, when the map is present, its size and that many key/value string pairs.
 */
package com.drarivia.common.ui.oauth

import android.os.Parcel
import android.os.Parcelable

data class OauthConfig(
    val authEndpoint: String,
    val tokenEndpoint: String,
    val redirectUri: String,
    val clientId: String,
    val scope: String = "",
    val additionalParams : Map<String,String>? = null
) : Parcelable {
    // Parcelable implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authEndpoint)
        parcel.writeString(tokenEndpoint)
        parcel.writeString(redirectUri)
        parcel.writeString(clientId)
        parcel.writeString(scope)

        // A null map is written as a lone 0, while an empty map is written as 1 then a size of 0,
        // so the reader can tell the two apart.
        additionalParams?.let {
            parcel.writeInt(1) // Not null flag
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: run {
            parcel.writeInt(0) // Null flag
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OauthConfig> {
        override fun createFromParcel(parcel: Parcel): OauthConfig {
            // The non-null assertions rely on writeToParcel, which only writes the non-null
            // constructor strings into these five slots.
            val authEndpoint = parcel.readString()!!
            val tokenEndpoint = parcel.readString()!!
            val redirectUri = parcel.readString()!!
            val clientId = parcel.readString()!!
            val scope = parcel.readString()!!

            val additionalParams = if (parcel.readInt() != 0) { // Not null
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written, sized up front
                // from the written count.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            } else {
                null
            }

            return OauthConfig(authEndpoint, tokenEndpoint, redirectUri, clientId, scope, additionalParams)
        }

        override fun newArray(size: Int): Array<OauthConfig?> = arrayOfNulls(size)
    }
}
