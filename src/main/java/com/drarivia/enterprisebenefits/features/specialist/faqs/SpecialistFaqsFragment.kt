/*
 * Shows the specialist FAQ screen as a Compose view inside this dialog-based fragment.
 * onCreateView gets the fragment-scoped view model, asks it to load the FAQs, logs a screen view
 * and renders FaqsContent. During view creation it sets a window flag that lets layout extend past
 * the screen bounds, and onDetach clears that flag again.
 */
package com.drarivia.enterprisebenefits.features.specialist.faqs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import analytics.AnalyticsTracker

import com.drarivia.enterprisebenefits.features.specialist.faqs.viewmodel.SpecialistFaqsViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior

import faqsbase.LeadsDetailsDialog

import faqsdata.loadFaqs

class SpecialistFaqsFragment : LeadsDetailsDialog() {

    companion object {
        @Composable
        fun FaqsContent(
            host: SpecialistFaqsFragment,
            viewModel: SpecialistFaqsViewModel,
        ) {
            // The header and body slots receive the fragment and the view model. The background
            // colour is applied through the modifier and is also passed as the first colour
            // argument.
            UnderOver(
                Modifier
                    .fillMaxSize()
                    .background(CareTheme.colors.background, RectangleShape),
                CareTheme.colors.background,
                CareTheme.colors.surface,
                UnderOverBehavior.LongScrollOver,
                header = {
                    FaqsHeaderSlot(host)
                },
                body = {
                    FaqsContentSlot(host, viewModel)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The delegate scopes the view model to the fragment, so it survives view recreation,
            // but loadFaqs still runs on every onCreateView.
            val viewModel: SpecialistFaqsViewModel by viewModels()
            viewModel.loadFaqs()

            AnalyticsTracker.getInstance()
                .trackEvent(
                    "Screen Viewed",
                    mapOf(
                        "screen_name" to "FAQS",
                        "user_flow" to "LC Specialist Request Intake"
                    )
                )

            // Let the window extend beyond the screen bounds while this screen is shown
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            setContent {
                FaqsContent(this@SpecialistFaqsFragment, viewModel)
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        // This undoes the flag added in onCreateView. The flag is added on each view creation but
        // cleared only on detach, so it stays set for as long as the fragment remains attached.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

    }
}
