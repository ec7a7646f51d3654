package wk

import androidx.lifecycle.Observer
import com.drarivia.scheduling.lead.seeker.HooplaLeadRequestSentSMSOptInActivity

/** The opt-in popover's OK (kind 23): the page's model closes the dialog in its success state. */
class OptInResultListener(private val activity: HooplaLeadRequestSentSMSOptInActivity, private val kind: Int) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.viewModel.dismissDialogWithSuccessState()
    }
}
