package screens

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drarivia.safety.hoopla.bgc.HooplaBgcEndUserAgreementActivity
import models.EndUserAgreementViewModel

/**
 * The Hoopla end-user certification's state, by kind. Kind 0: once signed, on to the plan choice (step 5) with
 * the caregiver, the check and the seeker's flags, and the caregiver's id as the plan choice reads it.
 */
class EndUserObserver(private val activity: HooplaBgcEndUserAgreementActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (kind != 0 || !value) return
        val viewModel = ViewModelProvider(activity)[EndUserAgreementViewModel::class.java]
        val next = Intent().setClassName(activity, "com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity")
        activity.intent.extras?.let { next.putExtras(it) }
        next.putExtra("provider_id", viewModel.profileSource.toLong())
        activity.startActivity(next)
    }
}
