/*
 * Renders the seeker's profile screen in Compose and sends each click on it to another screen or
 * action. newInstance stores the back-button flag in the arguments. onCreateView reads that flag
 * and the session's name data, then builds a ComposeView themed with Theme2Fresh. ProfileScreen
 * gets one callback per action, and onOptionClick maps each ProfileOption to a launcher for
 * account settings, help, payments or the safety center. All member data comes from
 * UserSession.instance(). The handlers that call requireActivity() need the fragment to be
 * attached.
 */
package com.drarivia.member.view.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.drarivia.common.media.photoselect.CameraRollActivity
import com.drarivia.member.view.account.RainyDayAccountActivity
import com.drarivia.member.view.profile.widgets.ProfileOption
import com.drarivia.member.view.profile.widgets.ProfileScreen
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.Theme
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.bumptech.glide.d_2
import util.ImageLoader
import di.AppComponent

class ComposeSeekerProfileFragment: Fragment() {

    companion object {
        private const val SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON"

        /**
         * Arguments survive fragment recreation, so the flag is kept there rather than in a field.
         */
        fun newInstance(showBackButton: Boolean = false): ComposeSeekerProfileFragment {
            val args = Bundle()
            args.putBoolean(SHOW_BACK_BUTTON, showBackButton)

            val fragment = ComposeSeekerProfileFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // If the fragment was built without arguments, the back button is hidden.
        val showBackButton = arguments?.getBoolean(SHOW_BACK_BUTTON, false) ?: false
        // These values are read once each time the view is created, so session changes show only
        // after the view is rebuilt; a null first name becomes an empty string.
        val firstName = UserSession.instance().firstName ?: ""
        val displayName = UserSession.instance().displayName
        val initials = d_2.initials(displayName)

        return ComposeView(requireContext()).apply {
            setContent {
                CareTheme(theme = Theme.Theme2Fresh) {
                    // This is read inside the content lambda, so the avatar URL is fetched again
                    // whenever this scope recomposes.
                    val vm = UserSession.instance().imgUrl

                    ProfileScreen(
                        firstName = firstName,
                        initials = initials,
                        avatarUrl = vm,
                        showBackButton = showBackButton,
                        onViewEditClick = ::onViewEditClick,
                        onProfileImageClick = ::onProfileImageClick,
                        onOptionClick = ::onOptionClick,
                        onLogoutClick = ::onLogoutClick,
                        onBackClick = ::onBackClick,
                    )
                }
            }
        }
    }

    private fun onViewEditClick() {
        SeekerProfileActivity.show(activity, UserSession.instance().profileId())
    }

    private fun onProfileImageClick() {
        CameraRollActivity.picker.launch(requireActivity(), 2000)
    }

    private fun onOptionClick(option: ProfileOption) {
        when (option) {
            ProfileOption.AccountSettings -> {
                onAccountClicked()
            }
            ProfileOption.Help -> {
                onHelpClicked()
            }
            ProfileOption.PaymentCenter -> {
                onPaymentsClicked()
            }
            ProfileOption.SafetyCenter -> {
                onSafetyCenterClicked()
            }
        }
    }

    private fun onAccountClicked() {
        val activity = requireActivity()
        val intent = Intent(activity, RainyDayAccountActivity::class.java)
        intent.putExtra("is_edit_mode", false)
        intent.putExtra("account_scroll_position", -1)
        // A negative request code means no result is delivered back to onActivityResult.
        activity.startActivityForResult(intent, -1)
    }

    private fun onHelpClicked() {
        val memberUUID = UserSession.instance().memberUuid
        val memberType = UserSession.instance().memberSubscriptionType.uppercase()
        // The member UUID and the upper-cased subscription type are passed to the help page as
        // query parameters.
        val helpUri = Uri.parse("https://help.childminder.example/families/s/?memberUUID=$memberUUID&memberType=$memberType")
        val intent = Intent(Intent.ACTION_VIEW, helpUri)
        // Opens the help page in whichever app handles VIEW intents for this URI.
        startActivity(intent)
    }

    private fun onPaymentsClicked() {
        AppComponent.component.services().paymentSdkProvider.launchPayments(requireActivity())
    }

    private fun onSafetyCenterClicked() {
        // The safety center opens at a path taken from the app config.
        AppComponent.component.services().safety.showSafetyCenter(requireActivity(),
            AppComponent.component.config().urls.safetyCenterPath)
    }

    /**
     * Logout runs only when the host is a BaseActivity; in any other host the click does nothing.
     */
    private fun onLogoutClick() {
        (requireActivity() as? BaseActivity)?.let { ImageLoader.logout(it) }
    }

    private fun onBackClick() {
        // This hands the click to the host activity's back handling, so what closes depends on the
        // host.
        requireActivity().onBackPressed()
    }
}
