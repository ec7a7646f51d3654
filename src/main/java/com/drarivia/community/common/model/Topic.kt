/*
 * Represents a topic that Moshi reads from JSON and that Android can also pass as a Parcel,
 * through hand-written parcel code. writeToParcel and TopicCreator.createFromParcel must handle
 * fields in the same order, and each nullable id or category is preceded by a 1/0 presence flag.
 * Equality and hashing depend only on id and title.
 */
package com.drarivia.community.common.model

import android.os.Parcel
import android.os.Parcelable
import app.core.data.api.annotation.ApiField
import app.core.data.api.annotation.ApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@ApiModel
@JsonClass(generateAdapter = true)
class Topic(
    @Json(name="created_at")
    var createdAt: String? = "",

    @Json(name="followers_count")
    var followersCount: Int = 0,

    @Json(name="id")
    @ApiField
    var id: Int? = null,

    @Json(name="modified_at")
    var modifiedAt: String = "",

    @Json(name="related_url")
    var relatedUrl: String? = "",

    @Json(name="slug")
    var slug: String? = "",

    @Json(name="title")
    @ApiField
    var title: String? = null,

    @Json(name="user_generated")
    var userGenerated: Boolean = false,

    @Json(name="category")
    var category: Category? = Category()

) : Parcelable {

    /**
     * Two topics with the same id and title are equal even if their slug, counts or category
     * differ, and two topics with null ids and null titles are equal as well. Subclasses never
     * match.
     */
    override fun equals(other: Any?): Boolean  {
        when {
            this === other -> {
                return true
            }

            other?.javaClass != Topic::class.java -> {
                return false
            }

            else -> {
                other as Topic
                return (id == other.id
                        && title == other.title)
            }
        }
    }

    /**
     * Only id and title go into the hash, as in equals.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing the order here requires the same change in createFromParcel, because the reader
     * takes values back positionally. For example, id 7 writes 1 then 7, while a null id writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeInt(followersCount)
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(modifiedAt)
        parcel.writeString(relatedUrl)
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeInt(if(userGenerated) 1 else 0)
        // After the flag, the category writes its own fields, and Category.CREATOR on the reading
        // side must consume exactly those fields.
        category?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Topic> = TopicCreator()
    }

    class TopicCreator : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // follow the write order in writeToParcel.
            return Topic(
                createdAt = parcel.readString(),
                followersCount = parcel.readInt(),
                id = if(parcel.readInt()!=0) parcel.readInt() else null,
                modifiedAt = parcel.readString()!!,
                relatedUrl = parcel.readString(),
                slug = parcel.readString(),
                title = parcel.readString(),
                userGenerated = parcel.readInt()!=0,
                category = if(parcel.readInt()!=0) Category.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * The array has p0 slots, and all of them start as null.
         */
        override fun newArray(p0: Int): Array<Topic?> {
            return arrayOfNulls(p0)
        }

    }
}
