package app.core.profile.state

/** A message sent from the provider profile screen that the server refused; a message sent tells nothing. */
sealed class MessageSendState {
    class Failed(@JvmField val message: String?) : MessageSendState()
}
