package prompts

import androidx.fragment.app.FragmentManager
import com.drarivia.common.ui.HooplaNotificationDialog
import member.R

/**
 * The prompt a caregiver's profile shows when the server asks for it (the profile's mShowProfilePrompt): the member
 * refreshes the profile or lets it be, and [onResult] hears which.
 */
object ProfilePromptHelper {
    private const val TAG = "ProfilePrompt"

    @JvmStatic
    fun show(fragmentManager: FragmentManager, show: Boolean, onResult: (Boolean) -> Unit) {
        if (!show || fragmentManager.findFragmentByTag(TAG) != null) return
        val dialog = HooplaNotificationDialog()
        val context = fragmentManager.fragments.firstOrNull()?.requireContext() ?: return
        dialog.setHeader(context.getString(R.string.profile_prompt_header))
        dialog.setPositiveButton(context.getString(R.string.profile_prompt_refresh)) {
            dialog.dismiss()
            onResult(true)
        }
        dialog.setNegativeButton(context.getString(R.string.profile_prompt_not_now)) {
            dialog.dismiss()
            onResult(false)
        }
        dialog.show(fragmentManager, TAG)
    }
}
