package qj

import android.view.View
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity
import com.drarivia.sdk.models.PaidBasicDetails
import rj.PaidBasicViewModel
import util.ImageLoader

/** The paid-basic intro's buttons, by kind: 0 continue loads the plan to buy, 1 logs the caregiver out. */
class PaidBasicClickListener(private val activity: PaidBasicIntroActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            (activity.viewModelLazy.value as PaidBasicViewModel).onContinue(activity.detailsLazy.value as PaidBasicDetails?)
        } else {
            ImageLoader.logout(activity)
        }
    }
}
