/*
 * Holds a like action on a community discussion: an integer context, an action string and a hash
 * id.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityDiscussionLiked(val actionContext: Int,
                                    val action: String,
                                    val hashId: String) {

}
