package wh

/** A message sent to the caregiver from the profile (message/create/systemMessage), as its sender's observers take it: here, its failure. */
sealed class SendMessageResult
object SendMessageFailure : SendMessageResult()
