package app.core.community.shared.interaction

import com.drarivia.community.common.model.Topic

/** What a tap in the topic list asks for. */
sealed class TopicInteraction {
    data class Open(val topic: Topic) : TopicInteraction()
}
