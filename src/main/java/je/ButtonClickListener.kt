package je

import android.app.Activity
import android.content.Intent
import androidx.core.content.IntentCompat
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.sdk.careui.views.WebViewActivity

/**
 * The personal-network screen's buttons, by [kind]: 0 back closes the screen; 1 the privacy policy and 2 the terms
 * of use open in the app's web view (the pages the account settings open); 3 submit fills the claim (the one the
 * screen was given, or a new one) with the form's caregiver details and opens its summary (in place of the summary
 * it was edited from).
 */
class ButtonClickListener(private val activity: Activity, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> activity.finish()
            1 -> WebViewActivity.start(activity, PRIVACY_POLICY_URL, "Privacy policy", false)
            2 -> WebViewActivity.start(activity, TERMS_OF_USE_URL, "Terms of use", false)
            3 -> {
                val viewModel = personalViewModel(activity)
                viewModel.trackCtaClick()
                val key = ReimburseInputObject::class.qualifiedName.orEmpty()
                val claim = viewModel.populateInput(
                    IntentCompat.getParcelableExtra(activity.intent, key, ReimburseInputObject::class.java) ?: ReimburseInputObject()
                )
                activity.startActivity(
                    Intent(activity, ReimburseReviewActivity::class.java).putExtra(key, claim).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            }
        }
    }

    companion object {
        const val PRIVACY_POLICY_URL = "https://www.provider.example/privacy-policy-p1013.html"
        const val TERMS_OF_USE_URL = "https://www.provider.example/terms-of-use-p1012.html"
    }
}
