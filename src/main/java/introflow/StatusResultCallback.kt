package introflow

import com.drarivia.safety.carecheck.model.SSNModel
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity

/** The caregiver's CareCheck status as loaded: the dialog comes down and the introduction acts on it. */
class StatusResultCallback(private val activity: CareCheckIntroductionActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.resetDialogFragment()
        CareCheckIntroductionActivity.handleStatusResult(activity, value as SSNModel.CareCheckStatusResult, false)
    }
}
