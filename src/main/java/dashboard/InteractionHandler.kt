package dashboard

import interaction.InteractionData
import interaction.InteractionListener
import interaction.ModuleClickEvent

/**
 * The dashboard's interaction listener as the module presenters cast it; onEvent is the name the
 * Hoopla presenters call, and delivers the same event as handle.
 */
interface InteractionHandler : InteractionListener {

    fun onEvent(event: ModuleClickEvent, data: InteractionData) = handle(event, data)
}
