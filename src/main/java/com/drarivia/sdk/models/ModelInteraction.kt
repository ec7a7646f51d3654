/*
 * Serializable event for a discussion card click, carrying the post id and the comment flag.
 */
package com.drarivia.sdk.models

import java.io.Serializable

sealed class ModelInteraction {
    data class MHPDiscussionCardClicked(
        val postHashId: String,
        val showComment: Boolean
    ): Serializable
}
