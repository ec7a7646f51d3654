package com.drarivia.community.events

import java.io.Serializable

/** A discussion changed in the list (liked, unliked or dropped), as other screens showing it are told. */
data class CmItemModification(
    val slug: String,
    val isLiked: Boolean,
    val likes: Int,
    val commentCount: Int? = null,
    val dropped: Boolean = false
) : Serializable
