/*
 * Shows one day-care center taken from the navigation arguments as Compose content. Each time the
 * view is created, it logs a screen-view analytics event carrying that center's id.
 */
package com.drarivia.seeker.scheduling.features.dayCare.detail

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.DayCareCenterModel
import com.drarivia.seeker.scheduling.features.dayCare.detail.viewmodel.DayCareCenterDetailViewModel
import daycaredetail.DayCareCenterDetailFragmentArgs
import daycaredetail.EventTapListener
import org.json.JSONObject

class DayCareCenterDetailFragment : EventTapListener() {

    /**
     * navArgs reads the fragment's arguments on first access, so this is only touched from
     * onCreateView onward.
     */
    val detailState: DayCareCenterDetailFragmentArgs by navArgs()

    // Detail screen content without overscroll effect
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun DetailContent(center: DayCareCenterModel) {
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = ComposeView(requireContext())

        val detailViewModel = viewModels<DayCareCenterDetailViewModel>().value

        val center = detailState.center

        // The event's properties are the screen name and user flow constants plus centerId, so
        // each view of a center is logged against its id.
        val props = JSONObject()
            .put("screen_name", SCREEN_NAME_DETAIL)
            .put("user_flow", USER_FLOW_LEADS)
        props.put("centerId", center.id)
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", props)

        // The content is composed after the event is sent and takes the center straight from the
        // arguments again.
        view.setContent {
            DetailContent(detailState.center)
        }
        return view
    }

    companion object {
        const val SCREEN_NAME_DETAIL = "DAYCARE_LEAD_DETAIL"
        const val USER_FLOW_LEADS = "DaycareLeads"
    }
}
