package applyjob

/** How an application went: sent, or refused with the server's message. */
sealed class ApplyResult {
    object Applied : ApplyResult()
    data class Failed(val message: String?) : ApplyResult()
}
