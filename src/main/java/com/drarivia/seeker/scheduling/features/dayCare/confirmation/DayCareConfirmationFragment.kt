/*
 * Shows the day care lead submission success screen as Compose content inside a fragment.
 * `onCreateView` builds a `ComposeView`, records a screen-viewed analytics event and sets
 * `ConfirmationContent` as the view's content. `ConfirmationContent` fills the screen with a
 * themed surface and passes the fragment and view model on to `ConfirmationBody`. `buildLinkText`
 * joins plain text with a tagged segment that opens its URL through an `ACTION_VIEW` intent.
 */
package com.drarivia.seeker.scheduling.features.dayCare.confirmation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import analytics.AnalyticsTracker
import com.drarivia.patternlib.compose.link.LinkTextHandler
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.seeker.scheduling.features.dayCare.confirmation.viewmodel.DayCareConfirmationViewModel
import fragments.BaseFragment

class DayCareConfirmationFragment : BaseFragment() {

    @Composable
    fun ConfirmationContent(
        model: DayCareConfirmationViewModel,
        ) {
        // The empty handler swallows the system back press while this content is shown, so the
        // user can't step back from the confirmation.
        BackHandler { }

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(CareTheme.colors.neutralSurfaceLightColor)
        ){
            ConfirmationBody(
                fragment = this@DayCareConfirmationFragment,
                viewModel = model
            )
        }
    }

    @Composable
    fun buildLinkText(first: String, second: String, link: String): LinkTextHandler {
        // `remember`, keyed on the fragment and link, keeps one click lambda across recompositions
        // and rebuilds it only when the link changes.
        return LinkTextHandler.Builder()
            .add(first)
            .add(
                text = second,
                tag = "link",
                url = (link),
                onClick = remember(this, link) {
                    { _: String, _: String ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    }
                }
            ).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val moduleView = ComposeView(requireContext())
        // The delegate is lazy, so the fragment-scoped view model is first obtained when the
        // composition reads it.
        val model by viewModels<DayCareConfirmationViewModel>()

        // The event fires on every view creation, including after the fragment's view is
        // recreated.
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf(
            "screen_name" to "DAYCARE_LEADS_SUBMISSION_SUCCESS",
            "user_flow" to "DaycareLeads"))

        moduleView.setContent {
            ConfirmationContent(model = model)
        }
        return moduleView
    }
}
