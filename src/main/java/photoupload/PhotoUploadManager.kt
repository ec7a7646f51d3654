package photoupload

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity

/**
 * Hands the photo a screen asked the camera (request 15000) or the camera roll (request 25000) for to the observer
 * that screen set, while that screen is shown.
 */
class PhotoUploadManager private constructor() {
    private var observer: PhotoUploadObserver? = null
    private var activity: BaseActivity? = null

    fun setObserverAndActivity(activity: BaseActivity?, observer: PhotoUploadObserver?) {
        this.activity = activity
        this.observer = observer
    }

    fun removeObserverAndActivity() {
        activity = null
        observer = null
    }

    /** A picked or taken photo goes to the observer; a cancelled pick tells nothing. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || (requestCode != CAMERA && requestCode != GALLERY)) {
            return
        }
        val path = data?.getStringExtra("ImagePath") ?: return
        observer?.onComplete(path, requestCode == CAMERA || data.getBooleanExtra("IsFromCamera", false))
    }

    companion object {
        const val CAMERA = 15000
        const val GALLERY = 25000
        private val instance = PhotoUploadManager()

        @JvmStatic
        fun getInstance(): PhotoUploadManager = instance
    }
}
