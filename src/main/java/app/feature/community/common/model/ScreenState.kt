package app.feature.community.common.model

/** Where a community screen's last action stands. */
sealed class ScreenState {
    object Loading : ScreenState()
    object Success : ScreenState()
    data class Error(val message: String?) : ScreenState()
}
