/*
 * Each subclass carries what a handler needs to act on one tap in a topic's feed: a topic to open,
 * the hash id of a post with its anonymity flag, or a liked post with its view.
 */
package app.core.community.shared.interaction

import android.view.View
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.Topic

/** What a tap in a topic's feed asks for. */
sealed class FeedInteraction {
    data class OpenTopic(val topic: Topic) : FeedInteraction()
    data class OpenDiscussion(val hashId: String, val isAnonymous: Boolean) : FeedInteraction()
    data class OpenReply(val hashId: String, val isAnonymous: Boolean) : FeedInteraction()
    data class OpenComment(val hashId: String, val isAnonymous: Boolean) : FeedInteraction()
    data class Like(val post: Post, val view: View) : FeedInteraction()
    /**
     * The hash id may be null, so whoever handles a delete has to cope with a post that has none.
     */
    data class Delete(val hashId: String?) : FeedInteraction()
}
