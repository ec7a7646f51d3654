package interaction

/**
 * "Learn more" on the pending CareCheck card; showBGCDelayMsg tells whether the delay message is
 * shown with it.
 */
class CareCheckPendingActionEvent(val showBGCDelayMsg: Boolean) : InteractionData
