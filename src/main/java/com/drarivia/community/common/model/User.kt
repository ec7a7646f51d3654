/*
 * Holds a user profile that Moshi decodes. Every field is nullable and has a default, so an absent
 * key keeps its default while an explicit JSON null stores null. Being a data class, its equals,
 * hashCode, toString and copy cover all thirteen constructor properties, including the badge.
 */
package com.drarivia.community.common.model

import app.core.community.model.badge.Badge
import app.core.data.api.annotation.ApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@ApiModel
@JsonClass(generateAdapter = true)
data class User (
    @Json(name="addl_bio")
    var addlBio: String? = "",

    @Json(name="bio")
    var bio: String? = "",

    @Json(name="date_joined")
    var dateJoined: String? = "",

    @Json(name="email")
    var email: String? = "",

    @Json(name="first_name")
    var firstName: String? = "",

    @Json(name="followers_count")
    var followersCount: Int? = 0,

    @Json(name="image")
    var image: String? = "",

    @Json(name="is_staff")
    var isStaff: Boolean? = false,

    @Json(name="last_login")
    var lastLogin: String? = "",

    @Json(name="last_name")
    var lastName: String? = "",

    @Json(name="username")
    var username: String? = "",

    @Json(name="display_name")
    var displayName: String? = "",

    @Json(name="badge")
    var badge: Badge? = null
)
