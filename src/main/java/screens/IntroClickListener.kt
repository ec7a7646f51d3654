package screens

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.safety.hoopla.bgc.HooplaBgcIntroductionActivity

/**
 * The Hoopla background check introduction's taps, by kind: 0 (its call to action) goes on to the information
 * step with the caregiver, the check and the seeker's flags it was opened with; 1 (not now) and 2 (close) close
 * it as cancelled.
 */
class IntroClickListener(private val activity: HooplaBgcIntroductionActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val next = Intent().setClassName(activity, "com.drarivia.safety.hoopla.bgc.HooplaBgcInformationActivity")
            activity.intent.extras?.let { next.putExtras(it) }
            activity.startActivity(next)
            return
        }
        activity.setResult(AppCompatActivity.RESULT_CANCELED)
        activity.finish()
    }
}
