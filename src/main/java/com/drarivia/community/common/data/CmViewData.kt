package com.drarivia.community.common.data

import android.view.View
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.Topic
import com.drarivia.community.common.model.User

/** What a tap in the discussion list asks for; a discussion is named by its hash id. */
sealed class CmViewData {
    data class ViewTopicFeed(val topic: Topic) : CmViewData()
    data class EditThread(val record: String, val editMode: Boolean) : CmViewData()
    data class Comment(val record: String, val editMode: Boolean) : CmViewData()
    data class ViewDiscussion(val record: String, val editMode: Boolean) : CmViewData()
    data class Like(val record: Post, val view: View) : CmViewData()
    object Refresh : CmViewData()
    data class Menu(val slug: String) : CmViewData()
    data class ViewPublicProfile(val guid: User?) : CmViewData()
    data class IdentityHint(val messageArgs: MessageArgs?) : CmViewData()

    /** A hint's title and text. */
    data class MessageArgs(val titleResId: Int, val message: String?)
}
