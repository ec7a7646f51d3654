/*
 * Collects share-banner visibility values. Each value replaces the content of the fragment's
 * share-profile ComposeView. If the fragment has no view or no such ComposeView, the value is
 * dropped.
 */
package com.drarivia.member.view.profile

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.FlowCollector
import member.R.id as ViewIds

internal class ShareProfileFlowCollector(private val fragment: HooplaProviderProfileFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        fragment.view?.findViewById<ComposeView>(ViewIds.shareMyProfileComposeView)?.let { view ->
            view.setContent {
                ShareProfileCarouselContent(
                    view,
                    visible,
                    fragment
                ).Content()
            }
        }
    }

}
