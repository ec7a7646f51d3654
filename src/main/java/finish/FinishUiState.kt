package finish

/** The password step's state: the password typed (data), its error (a ResourceText or the server's message) and whether it is being sent. */
data class FinishUiState(val data: String, val error: Any?, val isLoading: Boolean)
