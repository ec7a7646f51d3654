package introflow

import android.content.Intent
import androidx.core.app.ActivityCompat
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.safety.carecheck.view.SSNSuccessActivity

/**
 * The CareCheck's creation, by kind: 0 made (the success screen, the flow's screens closed), 1 refused (the SSN
 * capture opens again, its answer coming back as request 1000).
 */
class IntroEventCallback(private val activity: CareCheckIntroductionActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            SSNSuccessActivity.start(activity, true)
            ActivityCompat.finishAffinity(activity)
        } else {
            activity.startActivityForResult(Intent(activity, CaptureSSNActivity::class.java), 1000)
        }
    }
}
