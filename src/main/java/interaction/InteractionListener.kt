package interaction

/**
 * Receives the taps of the dashboard's module cards. The presenters call it under the names
 * handle, onInteraction and onModuleAction; each delivers the same event.
 */
interface InteractionListener {

    fun handle(event: ModuleClickEvent, data: InteractionData)

    fun onInteraction(event: ModuleClickEvent, data: InteractionData) = handle(event, data)

    fun onModuleAction(event: ModuleClickEvent, data: InteractionData) = handle(event, data)
}
