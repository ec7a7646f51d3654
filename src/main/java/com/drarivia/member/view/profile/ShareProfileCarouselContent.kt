/*
 * Composable that draws the share-profile banner inside CareTheme and shows the host view when
 * visible is true. Otherwise it hides the view with GONE.
 */
package com.drarivia.member.view.profile

import android.view.View
import androidx.compose.runtime.Composable
import com.drarivia.patternlib.compose.ui.CareTheme

internal class ShareProfileCarouselContent(private val view: View,
                                           private val visible: Boolean,
                                           private val fragment: HooplaProviderProfileFragment) {
    @Composable
    fun Content() {
        when {
            visible -> {
                CareTheme {
                    ShareProfileBannerContent(fragment).Content()
                }

                // Visibility is set during composition, so it is applied again on each
                // recomposition.
                view.visibility = View.VISIBLE
            }

            else -> view.visibility = View.GONE
        }
    }

}
