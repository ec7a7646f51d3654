/*
 * Shows the confirmation screen after a specialist request has been submitted, built with Compose
 * inside a fragment. When the view is created, the fragment first gets its view model and records
 * a screen-view analytics event. It then sets the composable content, which draws a section, a
 * module, a header with the request title and a description line containing the success text. The
 * fragment and its view model are handed to renderContent so that the composable can read string
 * resources through the fragment.
 */
package com.drarivia.enterprisebenefits.features.specialist.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.SideEffect
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.features.specialist.confirmation.viewmodel.SpecialistConfirmationViewModel
import hf.BaseComposeFragment
import hf.SpecialistSharedViewModel
import analytics.AnalyticsTracker
import g.HashUtil

class SpecialistConfirmationFragment: BaseComposeFragment() {

    companion object {
        /**
         * Lays out the pieces top to bottom in a column that fills the screen with 24dp of padding
         * on every side; the model parameter is accepted but not read here.
         */
        @JvmStatic
        @Composable
        fun renderContent(
            fragment: SpecialistConfirmationFragment,
            model: SpecialistConfirmationViewModel
        ) {
            SideEffect { }
            Column(Modifier.fillMaxSize().padding(24.dp)) {
                Section.drawSection()
                Module.drawModule()
                Header.drawHeader2(R.string.new_lc_specialist_request)
                // The text is resolved through the fragment's context, so the fragment must be
                // attached when this composes.
                LayoutDivider.drawDescription(contentInfo = fragment.getString(R.string.new_lc_specialist_req_intake_was_submitted_success))
            }
        }
    }

    val sharedViewModel: SpecialistSharedViewModel by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutContext: Context = requireContext()
        return ComposeView(layoutContext).apply {
            // The viewModels() delegate scopes the view model to this fragment, so recreating the
            // view reuses the same instance.
            val model: SpecialistConfirmationViewModel by viewModels()
            // creates the view model before the screen view is tracked
            model
            // The event is sent each time onCreateView runs, so it fires again whenever the view
            // is recreated, not only on the first visit.
            AnalyticsTracker.getInstance().trackEvent("Screen Viewed", HashUtil.stringMapOf(
                "screen_name", "LC Specialist Request Intake Request submission successful",
                "user_flow", "LC Specialist Request Intake"
            ))
            setContent {
                renderContent(fragment = this@SpecialistConfirmationFragment, model = model)
            }
        }
    }

}
