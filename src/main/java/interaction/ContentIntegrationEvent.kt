package interaction

/** Open the messages to respond to. */
object ContentIntegrationEvent : InteractionData
