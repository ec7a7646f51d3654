package ro

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import component.BookingComponent
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.LifecycleAwareTimer
import com.drarivia.scheduling.lead.seeker.HooplaLivingLandingActivity
import cp.Invitation
import cp.LandingDetails
import cp.LivingLandingViewModel

/** The living landing page's taps: 0 back closes it, 1 cancels the sitter request. */
class LivingClickListener(private val activity: HooplaLivingLandingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.viewModel.cancelRequest()
            else -> activity.finish()
        }
    }
}

/** The living landing page's model factory, over the app's request queue. */
class LivingFactory(private val activity: HooplaLivingLandingActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = LivingLandingViewModel.Factory(BookingComponent.create().appComponent.api())
}

/**
 * What the living landing page draws of its model: 0 loading, 1 the request's details (the content shows), 2 the
 * sitters invited and their answers, 6 the request's status (a cancelled request closes the page with 6004 for its
 * caller), 7 the time left (none left shows the expired alert, else the count-down starts), 8 the server's message,
 * 9 the expired alert's OK (closes the page).
 */
class LandingObserver(private val activity: HooplaLivingLandingActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val binding = activity.binding
        when (kind) {
            0 -> binding.progress.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> {
                binding.tvRequestSchedule.text = (value as LandingDetails).schedule
                binding.svMainContent.visibility = View.VISIBLE
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val sent = value as List<Invitation>
                activity.invitationList.clear()
                activity.invitationList.addAll(sent)
                binding.llInvitations.removeAllViews()
                sent.forEach { invitation ->
                    binding.llInvitations.addView(TextView(activity).apply {
                        text = activity.getString(R.string.living_landing_invitation, invitation.providerName, invitation.status)
                    })
                }
            }
            6 -> {
                binding.tvRequestStatus.text = value as String
                if (value == "CANCELED") {
                    activity.setResult(6004)
                    activity.finish()
                }
            }
            7 -> if ((value as Long) <= 0) activity.showExpiredAlert()
                 else activity.timer = LifecycleAwareTimer(activity, value, activity)
            8 -> {
                binding.tvError.text = value as String?
                binding.tvError.visibility = View.VISIBLE
            }
            9 -> activity.finish()
        }
    }
}
