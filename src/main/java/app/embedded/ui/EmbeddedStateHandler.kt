/*
 * Acts on an onboarding result passed as an untyped value whose type depends on mode. Mode 0
 * expects an OnboardingStep, launches the next screen with the view model's deep link and finishes
 * this activity. Other modes expect a no-argument action, which is kept on the activity's helper
 * before the notification permission is requested.
 */
package app.embedded.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity

/**
 * Mode 0 opens the screen for the next step, any other mode stores a pending action
 * and asks for the notification permission when needed.
 */
class EmbeddedStateHandler(
    val activity: WebEmbeddedActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val step = o as OnboardingStep
                if (step == OnboardingStep.VISITOR) {
                    val deepLinkUri = activity.getViewModel.state.deepLink?.toUri()
                    val intent = Intent(activity, SeekerVisitorHomeActivity::class.java)
                    // The visitor screen starts in a fresh task with older activities cleared, so
                    // back cannot return here. The deep link travels with it as a possibly null
                    // Uri.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("deepLinkUri", deepLinkUri)
                    activity.startActivity(intent)
                } else {
                    // Other steps reopen this same activity class with the step as its state
                    // extra, so the deep link is copied onto the step first.
                    step.setDeepLink(activity.getViewModel.state.deepLink)
                    val intent = Intent(activity, WebEmbeddedActivity::class.java)
                    intent.putExtra("state", step)
                    activity.startActivity(intent)
                }
                activity.finish()
            }
            else -> {
                val action = o as () -> Unit
                val helper = activity.helper
                // The action is stored first, so it is in place whether or not the launcher
                // starts. Below API 33, or when the permission is already granted, nothing more
                // happens here.
                helper.mPendingAction = action
                // check notification permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        helper.hostActivity as WebEmbeddedActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) (helper.permissionLauncher as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
