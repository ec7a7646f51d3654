package com.drarivia.patternlib.compose.config

import androidx.compose.ui.text.TextStyle

/**
 * Container for overrides to typography.
 */
data class ReplacementTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val display3: TextStyle,
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val info1: TextStyle,
    val info1Emphasis: TextStyle,
    val info2: TextStyle,
    val info2Emphasis: TextStyle,
    val link1: TextStyle,
    val link2: TextStyle,
    val link3: TextStyle,
    val link4: TextStyle,
    val link1Inline: TextStyle,
    val link2Inline: TextStyle,
    val link3Inline: TextStyle,
    val link4Inline: TextStyle,
    val button1: TextStyle,
    val button2: TextStyle,
    val button3: TextStyle,
    val initials: TextStyle,
    val tag: TextStyle,
    val serifDisplay1: TextStyle,
    val serifDisplay2: TextStyle,
    val serifDisplay3: TextStyle,
    val serifHeadline1: TextStyle,
    val serifHeadline2: TextStyle,
    val serifHeadline3: TextStyle,
    val serifHeadline4: TextStyle,
    val serifHeadline5: TextStyle,
)
