package messaging

/** A screen told of the message the member wrote and submitted. */
interface MessageListener {
    fun onMessageSubmitted(message: String)
}
