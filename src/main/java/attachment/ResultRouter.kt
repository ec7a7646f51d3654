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

    /** Told the resume picked on the classic apply screen: its id (where it is) and its file name (null for a photo). */
    fun interface ResumeListener {
        fun onResumePicked(name: String?, filename: String?)
    }

    @JvmField var activity: Activity? = null
    @JvmField var fragment: Fragment? = null
    @JvmField var listener: Listener? = null
    @JvmField var resumeListener: ResumeListener? = null
    @JvmField var pickerCallback: shared.app.core.ui.picker.FilePicker.Callback? = null

    /** A screen's own listener hears the result; else a picked file (15000) or photo (35000) goes to resumeListener. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listener?.onResult(requestCode, resultCode, data)
        val uri = data?.data
        if (listener != null || resultCode != Activity.RESULT_OK || uri == null) return
        if (requestCode != 15000 && requestCode != 35000) return
        resumeListener?.onResumePicked(uri.toString(), if (requestCode == 35000) null else uri.lastPathSegment)
    }

    companion object {
        private val instance = ResultRouter()

        @JvmStatic
        fun getInstance(): ResultRouter = instance
    }
}
