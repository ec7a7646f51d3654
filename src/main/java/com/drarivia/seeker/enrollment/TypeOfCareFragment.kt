/*
 * Shows the seeker's choice-of-care screen in Compose and starts a seeker enrollment. onCreate
 * tracks a screen view. onCreateView marks the shared EnrollmentManager as a seeker enrollment,
 * stores that type in preferences under two keys, flags the user session as being in an enrollment
 * flow, and returns a ComposeView. Tapping a care type writes its value into the enrollment search
 * parameters and passes the type to the long-press listener taken from the application component.
 */
package com.drarivia.seeker.enrollment

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.components.verticalselector.VerticalIconButton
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
import com.drarivia.android.careview.CareApplication as CareSDKApplication
import app.member.ServiceType as CareType
import app.member.EnrollmentManager
import app.member.MemberType as EnrollmentType
import app.member.MemberType
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.seeker.R
import listener.LongPressListener
import app.prefs.PreferencesHelper

class TypeOfCareFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so the event fires once per fragment instance and not each time its
        // view is rebuilt from the back stack.
        AnalyticsTracker.getInstance().trackEvent(
            "Screen Viewed", "Vertical Selection"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Start a seeker enrollment and store it in the preferences
        val enrollmentManager = EnrollmentManager.getInstance()
        enrollmentManager.enrollmentType = EnrollmentType.SEEKER
        enrollmentManager.enrollmentType = MemberType.SEEKER
        val editor = PreferencesHelper.getEditor(CareSDKApplication.instance)
        // Both keys receive the same string, the name of the type set just above, for example
        // "SEEKER".
        editor.putString("EnrollmentManager.enrollmentType", enrollmentManager.enrollmentType.name)
        editor.putString("EnrollmentManager.memberType", enrollmentManager.enrollmentType.name)
        editor.apply()

        (UserSession.getInstance() as UserSession).setEnrollmentFlow(true)

        // The view is created with the fragment's context and draws renderContent once it is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent { renderContent() }
        }
    }

    @Composable
    private fun renderContent() {
        // Positional arguments: a full-size modifier painted with the theme background, two theme
        // colours, the LongScrollOver behaviour, and then three composable slots for the header,
        // the centred title and the list of care types.
        UnderOver(
            Modifier.fillMaxSize().background(CareTheme.colors.background, RectangleShape),
            CareTheme.colors.background,
            CareTheme.colors.surface,
            UnderOverBehavior.LongScrollOver,
            { HeaderOverContent() },
            {
                Text(
                    text = stringResource(R.string.enrollment_chooseYourServiceType),
                    style = CareTheme.typography.headline3,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            { UnderContent() },
        )
    }

    /** The header over the page: a close button that leaves the enrollment, as the enrollment's steps have. */
    @Composable
    private fun HeaderOverContent() {
        // finish closes the host activity, so the whole enrollment ends and not just this screen.
        IconButton(onClick = { requireActivity().finish() }) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
        }
    }

    /** The kinds of care the seeker picks from (those of the sign-up's choice of care), each handed on when tapped. */
    @Composable
    private fun UnderContent() {
        // Buttons appear in call order with 16dp padding and 8dp between them. CareType here is
        // the app.member ServiceType, not the SDK ServiceType used by the search picker, so its
        // constants differ, for example SPL_NEEDS and HOUSE_KEEPING.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            VerticalIconButton(Modifier.fillMaxWidth(), R.drawable.ic_vertical_child_care, R.string.vertical_child_care) { onTypeSelected(CareType.CHILD_CARE) }
            VerticalIconButton(Modifier.fillMaxWidth(), R.drawable.ic_vertical_senior_care, R.string.vertical_senior_care) { onTypeSelected(CareType.SENIOR_CARE) }
            VerticalIconButton(Modifier.fillMaxWidth(), R.drawable.ic_vertical_housekeeping, R.string.vertical_house_keeping) { onTypeSelected(CareType.HOUSE_KEEPING) }
            VerticalIconButton(Modifier.fillMaxWidth(), R.drawable.ic_vertical_pet_care, R.string.vertical_pet_care) { onTypeSelected(CareType.PET_CARE) }
            VerticalIconButton(Modifier.fillMaxWidth(), R.drawable.ic_vertical_special_needs, R.string.vertical_special_needs) { onTypeSelected(CareType.SPL_NEEDS) }
            VerticalIconButton(Modifier.fillMaxWidth(), R.drawable.ic_vertical_tutoring, R.string.vertical_tutoring) { onTypeSelected(CareType.TUTORING) }
        }
    }

    /**
     * The service id is written before the listener runs, so the next step can read it. If
     * searchParametersForEnrollment is null, the write is skipped without notice, but the listener
     * is still called.
     */
    private fun onTypeSelected(type: CareType) {
        val longPress = getLongPress()
        SearchParameters.searchParametersForEnrollment?.mServiceId = type.value()
        longPress.onTypeOfCareSelected(requireActivity(), type)
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast fails unless the
     * application is a CareSDKApplication.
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
