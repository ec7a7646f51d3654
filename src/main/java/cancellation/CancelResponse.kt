package cancellation

/** The server's answer to a cancellation: its status code and, on failure, its message. */
class CancelResponse(val statusCode: Int, val message: String?) {
    fun isSuccess(): Boolean = statusCode == 200
}
