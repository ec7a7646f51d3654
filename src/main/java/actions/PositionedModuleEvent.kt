package actions

/** A card event that also reports the card's position in the list. */
class PositionedModuleEvent(
    override val moduleName: String,
    override val actionName: String,
    val position: Int
) : ModuleEvent
