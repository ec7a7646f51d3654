package com.drarivia.seeker.enrollment

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior
import com.drarivia.sdk.CareSDKApplication
import com.drarivia.sdk.caremodules.CareType
import com.drarivia.sdk.caremodules.EnrollmentManager
import com.drarivia.sdk.caremodules.EnrollmentType
import com.drarivia.sdk.caremodules.MemberType
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.seeker.R
import listener.LongPressListener
import prefs.PreferencesHelper

/**
 * First enrollment screen, where the seeker picks the type of care.
 */
class TypeOfCareFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().trackEvent(
            "Screen Viewed", "Vertical Selection"
        )
    }

    /**
     * Runs on every view creation, so recreating the view stores the same seeker values again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Start a seeker enrollment and store it in the preferences
        val enrollmentManager = EnrollmentManager.getInstance()
        enrollmentManager.enrollmentType = EnrollmentType.SEEKER
        enrollmentManager.memberType = MemberType.SEEKER
        val editor = PreferencesHelper.edit(CareSDKApplication.instance)
        // The enum name and the member type value are stored so the enrollment can be read back
        // from preferences.
        editor.putString("EnrollmentManager.enrollmentType", enrollmentManager.enrollmentType.name)
        editor.putString("EnrollmentManager.memberType", enrollmentManager.memberType.value())
        // apply() writes in the background; the values are already set on the manager for the
        // current run.
        editor.apply()

        (UserSession.getInstance() as UserSession).setEnrolling(true)

        return ComposeView(requireContext()).apply {
            setContent { renderContent() }
        }
    }

    /**
     * Sets the header, title and care type list inside one UnderOver layout that scrolls as a long
     * page.
     */
    @Composable
    private fun renderContent() {
        UnderOver(
            Modifier.fillMaxSize().background(CareTheme.colors.background, RectangleShape),
            CareTheme.colors.background,
            CareTheme.colors.surface,
            UnderOverBehavior.LongScrollOver,
            { HeaderOverContent() },
            {
                Text(
                    text = stringResource(R.string.enrollment_chooseYourServiceType),
                    style = CareTheme.typography.headLine3(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            { UnderContent() },
        )
    }

    /**
     * Sets the service id on the enrollment search parameters before handing off, so the next step
     * sees it; if those parameters are null, only the hand-off runs.
     */
    private fun onTypeSelected(type: CareType) {
        val longPress = getLongPress()
        SearchParameters.getSearchParametersForEnrollment()?.mServiceId = type.serviceId()
        longPress.onTypeOfCareSelected(requireActivity(), type)
    }

    /**
     * The listener comes from the application component, so the host activity's application must
     * be a CareSDKApplication.
     */
    private fun getLongPress(): LongPressListener {
        return (requireActivity().application as CareSDKApplication)
            .component()
            .longPressListener
    }

    companion object {
        const val initialValue = 0
    }
}
