package interaction

/**
 * What the user asked for on a dashboard module card (open payments, add a photo, verify the phone
 * number, ...). The listener gets it together with the ModuleClickEvent that says where the tap was.
 */
interface InteractionData
