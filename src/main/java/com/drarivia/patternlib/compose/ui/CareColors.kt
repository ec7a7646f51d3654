package com.drarivia.patternlib.compose.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colour roles of a CareTheme, read through CareTheme.colors.
 */
@Immutable
data class CareColors(
    val primary: Color,
    val secondary: Color,
    val background: Color,
    val surface: Color,
    val onPrimary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val text: Color,
    val textPrimary: Color,
    val textHeader: Color,
    val content: Color,
    val contentHeadingDefaultND: Color,
    val accent: Color,
    val indicator: Color,
    val icon: Color,
    val appBarBackground: Color,
    val border: Color,
    val disabled: Color,
    val alertBackground: Color,
    val alertContent: Color,
    val modalBackground: Color,
    val modalContent: Color,
    val primaryButton: Color,
    val primaryButtonPressed: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val neutralSurfaceLightColor: Color,
    val trustBackdrop: Color,
    val under: Color,
    val over: Color,
    val supporting: Color,
    val overSupporting: Color,
    val swipe: Color,
    val shieldLight: Color
)
