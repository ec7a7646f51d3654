package introflow

import android.content.Intent
import android.view.View
import com.drarivia.enrollment.ProviderBackgroundCheckDisclosure
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity

/**
 * The CareCheck introduction's links, by kind: 0 next (the SSN capture, request 1000), 1 learn more (no page for it is in
 * the tree), 2 next on the disclosure-only refresh (the background check disclosure in its refresh flow, request 1003,
 * which answers RESULT_OK once the signed disclosure is kept).
 */
class IntroClickListener(private val activity: CareCheckIntroductionActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.startActivityForResult(Intent(activity, CaptureSSNActivity::class.java), 1000)
            2 -> activity.startActivityForResult(Intent(activity, ProviderBackgroundCheckDisclosure::class.java)
                .putExtra("isCareCheckRefreshFlow", activity.careCheckRefresh), 1003)
        }
    }
}
