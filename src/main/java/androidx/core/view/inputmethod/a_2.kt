package androidx.core.view.inputmethod

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity

/**
 * The app's merged result callback (kind 7: the KBA screen's identity verification page): a verified identity
 * needs no questions, so the screen hands its request back as answered; otherwise the questions stay.
 */
class a_2(private val owner: Any, private val kind: Int) : ActivityResultCallback<Result<Boolean>?> {
    override fun onActivityResult(result: Result<Boolean>?) {
        val activity = owner as BGCCollectSeekerKBAActivity
        if (result?.getOrNull() == true) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("BundleData", activity.bundleData))
            activity.finish()
        }
    }
}
