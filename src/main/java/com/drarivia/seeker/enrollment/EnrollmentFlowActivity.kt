/*
 * Hosts the enrollment flow layout under a light status bar and chains two steps that return
 * results. A result for request 2001 with RESULT_OK refreshes the application session and launches
 * the photo step with request 3001. A result for 3001 then hands navigation to the enrollment
 * navigator from the application component.
 */
package com.drarivia.seeker.enrollment

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.android.careview.CareApplication as CareSDKApplication
import com.drarivia.seeker.R
import routing.NavigationHelper
import app.base.BaseActivity as FlowBaseActivity

class EnrollmentFlowActivity : FlowBaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            CareSDKApplication.instance.refreshSession()
            AddPhotoActivity.launchForResult(this, 3001)
        } else if (requestCode == 3001) {
            NavigationHelper.navigate(
                CareSDKApplication.instance.component().enrollmentNavigator,
                this
            )
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.neutral_latte_100)
        // The controller can be null, hence the safe call; light status bars give dark icons over
        // the light colour set above.
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(window.decorView)
        windowInsetsController?.setAppearanceLightStatusBars(true)
        setContentView(R.layout.activity_enrollment_flow)
    }
}
