/*
 * Holds two composable lambdas as object properties, so each is created once and the same instance
 * is reused on every access.
 */
package com.drarivia.patternlib.compose.ui.components.dropdown

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.ui.CareTheme

internal object ComposableSingletonsDropdown {

    /**
     * Shows a dropdown with a placeholder message and two fixed string items.
     */
    val lambda1: @Composable () -> Unit = {
        Dropdown(
            placeholderMessage = "Placeholder message",
            items = listOf("item 1", "item 2")
        )
    }

    /**
     * Draws the down-arrow drawable, tinted with the value returned by CareTheme.colors.h().
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            painterResource(
                id = R.drawable.ic_arrow_down
            ),
            contentDescription = "Icon arrow down",
            tint = CareTheme.colors.h()
        )
    }

}
