package cancellation

/** A cancellation in flight ([loading]) or answered; the answer is handed out once. */
class ResultState(private val loading: Boolean, private var response: CancelResponse? = null) {
    fun shouldLoad(): Boolean = loading

    fun getIfExecuted(): CancelResponse? = response.also { response = null }
}
