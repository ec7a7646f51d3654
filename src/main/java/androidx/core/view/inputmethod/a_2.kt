package androidx.core.view.inputmethod

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.check.ReimburseCheckActivity
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.sdk.careui.views.WebViewActivity
import je.ButtonClickListener
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity
import status.PendingCounter
import api.PaymentApi
import app.attribute.result.ServerStatus
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.WorkingMode

/**
 * The app's merged result callback and link listener, by [kind]: 7 the KBA screen's identity verification page (a
 * verified identity needs no questions, so the screen hands its request back as answered; otherwise the questions
 * stay; 6 the same for the identity form); 23 the bank-account screen's "Request a check" link, which opens the check's mailing address on the claim
 * in its place; 26 the pet-care caregiver screen's "in-home care" link, which shows the whole note in a dialog, as the
 * personal-network screen does; 27 the pet screen's privacy policy link, which opens the policy in the app's web view;
 * 1 the end of a screen's request group, which counts its pending loads down; 2 the payment form's provider profile,
 * handed to its calls' answers (a failed load leaves it unset); 3 the SMS opt-in screen's caregiver profile, into its
 * live value (likewise); 4 the caregiver's own profile for the classic job
 * details, which then load the job and show the menu button (a failed load shows the server's message); 6 the
 * caregiver's profile of the background check report, which then shows the report (a failed load leaves it unshown).
 */
class a_2(private val owner: Any, private val kind: Int) : ActivityResultCallback<Result<Boolean>?>,
    LinkEnabledTextView.OnTextLinkClickListener, Runnable, WorkingMode {
    override fun requestCompleted(providerProfile: ProviderProfile?, status: ServerStatus, message: String) {
        if (kind == 2 && providerProfile != null) (owner as PaymentApi).providerProfile.value = providerProfile
        if (kind == 3 && providerProfile != null) (owner as com.drarivia.patternlib.LiveDataHolder<ProviderProfile>).value = providerProfile
        if (kind == 4) {
            val activity = owner as com.drarivia.prematch.ui.JobDetailsActivity
            if (providerProfile == null) {
                com.bumptech.glide.c_2.showAlert(activity, "", message)
                return
            }
            activity.profile = providerProfile
            activity.loadJobDetails()
            activity.findViewById<android.view.View>(com.drarivia.android.careview.R.id.menu_view).visibility = android.view.View.VISIBLE
        }
        if (kind == 6 && providerProfile != null) {
            val activity = owner as com.drarivia.safety.backgroundcheck.BGCSterlingReportActivity
            activity.providerProfile = providerProfile
            activity.bindViews()
        }
    }

    override fun run() {
        if (kind == 1) (owner as PendingCounter).countDown()
    }

    override fun onActivityResult(result: Result<Boolean>?) {
        if (result?.getOrNull() != true) return
        val activity = owner as Activity
        val bundle = if (kind == 6) (owner as BGCCollectSeekerIdentityActivity).bundleData else (owner as BGCCollectSeekerKBAActivity).bundleData
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("BundleData", bundle))
        activity.finish()
    }

    override fun onTextLinkClick(textView: android.view.View, clickedString: String) {
        if (kind == 27) {
            WebViewActivity.start(owner as Activity, ButtonClickListener.PRIVACY_POLICY_URL, clickedString, false)
        }
        if (kind == 26) {
            AlertDialog.Builder(owner as Activity).setMessage(R.string.reimburse_pn_type_info).setPositiveButton(android.R.string.ok, null).show()
        }
        if (kind == 23) {
            val activity = owner as ReimburseBankActivity
            activity.startActivity(
                Intent(activity, ReimburseCheckActivity::class.java)
                    .putExtra(ReimburseInputObject::class.qualifiedName, activity.reimburseInput)
            )
            activity.finish()
        }
    }
}
