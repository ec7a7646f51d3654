/*
 * Describes a post category parsed from JSON by Moshi, plus a description that only app-made
 * categories carry. Equality and hashing use id alone, so two categories with the same id but
 * different titles are equal and collapse into one in sets or as map keys. The parcel form writes
 * the five constructor properties and then description; createFromParcel reads them back in that
 * order and sets description after building the object, since it is not a constructor parameter.
 */
package com.drarivia.community.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "created_at") var createdAt: String = "",
    @Json(name = "id") var id: Int = -1,
    @Json(name = "modified_at") var modifiedAt: String = "",
    @Json(name = "slug") var slug: String = "",
    @Json(name = "title") var title: String = ""
) : Parcelable {
    /** A category the app makes itself (the feed's "All Community" choice), with its description; the server's have none. */
    var description: String = ""

    /**
     * createdAt, modifiedAt and slug keep their empty-string defaults here.
     */
    constructor(id: Int, description: String, title: String) : this(id = id, title = title) {
        this.description = description
    }

    // Parcelable implementation
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeInt(id)
        parcel.writeString(modifiedAt)
        parcel.writeString(slug)
        parcel.writeString(title)
        // Written last because the reader can only apply it after the constructor call.
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Category

        return id == other.id
    }

    // Equality is by id only, so the hash must be too
    override fun hashCode(): Int = id

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: android.os.Parcel): Category {
            return Category(
                createdAt = parcel.readString()!!,
                id = parcel.readInt(),
                modifiedAt = parcel.readString()!!,
                slug = parcel.readString()!!,
                title = parcel.readString()!!
            ).apply { description = parcel.readString()!! }
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
