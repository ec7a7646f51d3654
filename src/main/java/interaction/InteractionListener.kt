package interaction

/**
 * Receives the taps of the dashboard's module cards. The presenters call it under the names
 * handle and onInteraction; both deliver the same event.
 */
interface InteractionListener {

    fun handle(event: ModuleClickEvent, data: InteractionData)

    fun onInteraction(event: ModuleClickEvent, data: InteractionData) = handle(event, data)
}
