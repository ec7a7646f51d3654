/*
 * Up and down arrow icons tinted in the brand navy, each with a localized content description.
 * They are stored as composable lambdas, so they can be passed as-is to any @Composable () -> Unit
 * slot.
 */
package com.drarivia.patternlib.compose.ui.components.timepicker

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandPrimary
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp

internal val controlUpIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = stringResource(
        id = R.string.control_up_description), tint = BrandPrimary.Navy.C900.color)
}

internal val controlDownIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = stringResource(
        id = R.string.control_down_description), tint = BrandPrimary.Navy.C900.color)
}
