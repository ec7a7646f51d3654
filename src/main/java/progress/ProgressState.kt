package progress

/** Whether a flow's progress overlay shows. */
data class ProgressState(val isVisible: Boolean = false)
