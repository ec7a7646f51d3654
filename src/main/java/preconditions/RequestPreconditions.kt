package preconditions

import android.os.Looper

/**
 * Checks made before a request's settings are handed to the shared HTTP client.
 */
object RequestPreconditions {

    /** The client's settings are shared statics: they are set from the main thread only. */
    @JvmStatic
    fun check() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Requests must be set up on the main thread" }
    }
}
