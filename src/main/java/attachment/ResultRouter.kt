package attachment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Hands the results of the resume pickers (requests 15000, 25000, 35000) to the screen that opened them: the screen
 * sets itself (or its fragment) and its listener while it shows, and clears them when it goes.
 */
class ResultRouter private constructor() {
    interface Listener {
        fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    var activity: Activity? = null
    var fragment: Fragment? = null
    var listener: Listener? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listener?.onResult(requestCode, resultCode, data)
    }

    companion object {
        private val instance = ResultRouter()

        @JvmStatic
        fun getInstance(): ResultRouter = instance
    }
}
