package com.drarivia.member.view.profile

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.FlowCollector
import profileviews.ViewIds

/**
 * Each emitted flag rebuilds the share compose view's content with that visibility.
 */
internal class ShareProfileFlowCollector(private val fragment: HooplaProviderProfileFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        // Emissions that arrive after the fragment's view is destroyed are ignored.
        fragment.view?.let { view ->
            view.findViewById<ComposeView>(ViewIds.shareMyProfileComposeView).setContent {
                ShareProfileCarouselContent(
                    view,
                    visible,
                    fragment
                ).Content()
            }
        }
    }

}
