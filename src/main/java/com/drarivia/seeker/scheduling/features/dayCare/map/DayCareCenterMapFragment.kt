/*
 * Shows a header and a map of day-care centers, with one marker per center, as the backdrop of an
 * UnderOver layout whose trailing slot holds a request button. onCreateView logs a screen-view
 * event built from the request in the navigation arguments, stores that request in the view
 * model's mutableCenters, and only then sets the Compose content. MapSection reads the centers
 * back through the view model's request value and draws no map while that value is null.
 */
package com.drarivia.seeker.scheduling.features.dayCare.map

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonPrimaryFilled
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior
import com.drarivia.seeker.scheduling.features.dayCare.map.viewmodel.DayCareCenterMapViewModel
import com.google.android.gms.maps.model.LatLng
import daycaremap.BaseDayCareCenterMapFragment
import daycaremap.DayCareCenterMapFragmentArgs
import mapview.CenterMap
import org.json.JSONObject
import scheduling.R

class DayCareCenterMapFragment : BaseDayCareCenterMapFragment() {
    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes but not the
     * fragment itself.
     */
    private val mapViewModel: DayCareCenterMapViewModel by viewModels()
    private val args: DayCareCenterMapFragmentArgs by navArgs()

    @Composable
    private fun RequestButton() {
        val modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(horizontal = 24.dp, vertical = 32.dp)
        val string = getString(R.string.day_care_map_request)
        LargeButtonPrimaryFilled(modifier, string, onClick = { })
    }

    // Map screen content without overscroll effect
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun MapContent() {
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            MapScreen(mapViewModel)
        }
    }

    @Composable
    private fun MapScreen(model: DayCareCenterMapViewModel) {
        // The map section sits in the backdrop and the request button in the trailing slot, both
        // on the theme's primary background.
        UnderOver(
            modifier = Modifier
                .fillMaxSize()
                .background(CareTheme.colors.backgroundPrimary),
            backgroundColor = CareTheme.colors.backgroundPrimary,
            backdropColor = CareTheme.colors.backgroundSecondary,
            behavior = UnderOverBehavior.LongScrollOver,
            coverHeader = {
            },
            backdropContent = {
                MapSection()
            },
            cover = {
            },
            trailing = {
                RequestButton()
            }
        )
    }

    @Composable
    private fun MapSection() {
        val horizontalPadding = 24.dp
        val headerModifier = Modifier
            .fillMaxWidth(1.0f)
            .wrapContentHeight()
            .padding(start = horizontalPadding, top = 12.dp, end = horizontalPadding)
        val header = getString(R.string.day_care_map_header)
        Text(
            text = header,
            modifier = headerModifier,
            color = CareTheme.colors.textPrimary,
            style = CareTheme.typography.headline1
        )
        // A null request or centers list skips the map and leaves just the header.
        val centers = mapViewModel.request.value?.centers
        if (centers != null) {
            // Past this check the list must hold at least one center, since the map's center is
            // read from centers[0].
            val mapModifier = Modifier
                .height(221.dp)
                .fillMaxWidth(1.0f)
                .padding(horizontal = horizontalPadding, vertical = 16.dp)
            // The map is centered on the first center
            val firstCenter = LatLng(
                centers[0].addressModel.latitude.toDouble(),
                centers[0].addressModel.longitude.toDouble()
            )
            // One marker per center, in list order, pairing its name with its position; the first
            // marker falls on the same point as firstCenter.
            val markers = centers.map { center ->
                Pair(
                    center.name,
                    LatLng(center.addressModel.latitude.toDouble(), center.addressModel.longitude.toDouble())
                )
            }
            CenterMap(mapModifier, firstCenter, markers)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = ComposeView(requireContext())

        val vm = mapViewModel
        val request = args.request

        // Track Day Care centers list screen view
        val activeAddress = request.centers
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", JSONObject()
            .put("screen_name", SCREEN_NAME_CENTER_MAP)
            .put("user_flow", USER_FLOW_CENTER_MAP).apply {
            // The ids go in as the list's text form, for example "[4, 7]" for two centers, while
            // numberOfCentersAvailable is sent as a number and radius as text.
            put("availableCenterIds", activeAddress.map { it.id }.toString())
            put("numberOfCentersAvailable", request.centers.size)
            put("zip", request.zipCode)
            put("radius", request.distanceWillingToTravel.toString())
        })

        // The whole navigation request is stored before setContent, so it is already in the view
        // model when the content is first composed.
        vm.mutableCenters.value = args.request

        view.setContent {
            MapContent()
        }

        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than with the fragment.
        vm.selectedCenter.observe(viewLifecycleOwner) { selectedCenter ->
        }

        vm.error.observe(viewLifecycleOwner) { errorInfo ->
        }

        vm.mapState.observe(viewLifecycleOwner) { mapState ->
        }

        return view
    }

    companion object {
        private const val SCREEN_NAME_CENTER_MAP = "DAYCARE_LEADS_LIST"
        private const val USER_FLOW_CENTER_MAP = "DaycareLeads"
    }
}
