package adapters

import app.attribute.result.ServerStatus
import app.member.StatusCallback
import com.drarivia.common.media.hoopla.AddPhotoActivity

/**
 * Status answers of several screens, by kind: 9 closes the add-photo screen once the member's
 * profile has been fetched again (the session then holds the fresh profile).
 */
class TextWatcherAdapter(val target: Any?, val kind: Int) : StatusCallback {

    override fun onStatus(result: ServerStatus?, errorStatus: String?) {
        when (kind) {
            9 -> (target as AddPhotoActivity).finish()
        }
    }
}
