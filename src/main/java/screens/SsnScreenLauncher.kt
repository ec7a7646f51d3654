package screens

import android.app.Activity
import android.content.Intent
import com.drarivia.safety.carecheck.view.SSNFullScreenActivity

/** Opens the SSN trace's full-screen notice with the given layout. */
object SsnScreenLauncher {
    @JvmStatic
    fun openFullScreen(showCareCheckIcon: Boolean, activity: Activity, layout: Int) {
        activity.startActivity(Intent(activity, SSNFullScreenActivity::class.java)
            .putExtra("screentoshow", layout)
            .putExtra("shouldShowCareCheckIconFlow", showCareCheckIcon))
    }
}
