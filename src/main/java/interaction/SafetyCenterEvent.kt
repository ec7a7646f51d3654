package interaction

/** Open the safety center; titleRes is the string resource of the title its screen shows. */
class SafetyCenterEvent(val titleRes: Int) : InteractionData
