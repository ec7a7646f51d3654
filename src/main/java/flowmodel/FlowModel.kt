package flowmodel

import com.drarivia.seeker.R

/** Where the flow is asked to go. */
enum class FlowNavigation { START, NEXT, PREVIOUS }

/** The message the flow shows, or none. */
sealed interface MessageState

object NoMessage : MessageState

/** A message dialog: its title, and its text or the string that holds it. */
data class Message(
    val titleRes: Int = R.string.error,
    val messageRes: Int = 0,
    val text: String? = null
) : MessageState

/** What the flow tells its host. The flow only holds it; no member of it is called in the tree. */
interface FlowCallback
