package com.drarivia.patternlib.compose.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.drarivia.patternlib.compose.config.Blue100
import com.drarivia.patternlib.compose.config.Blue500
import com.drarivia.patternlib.compose.config.ExtendedColors
import com.drarivia.patternlib.compose.config.Green100
import com.drarivia.patternlib.compose.config.Grey100
import com.drarivia.patternlib.compose.config.Grey200
import com.drarivia.patternlib.compose.config.Grey300
import com.drarivia.patternlib.compose.config.Grey50
import com.drarivia.patternlib.compose.config.Grey600
import com.drarivia.patternlib.compose.config.LocalExtendedColors
import com.drarivia.patternlib.compose.config.Navy600
import com.drarivia.patternlib.compose.config.Navy700
import com.drarivia.patternlib.compose.config.Navy900
import com.drarivia.patternlib.compose.config.ReplacementTypography
import com.drarivia.patternlib.compose.config.White
import com.drarivia.patternlib.compose.config.careFont
import com.drarivia.patternlib.compose.config.careFontSerif

/**
 * The app's Compose theme: CareTheme { ... } provides the colours, typography and extended
 * colours of the chosen Theme; CareTheme.colors / .typography / .extendedColors read them.
 */
object CareTheme {
    val colors: CareColors
        @Composable
        @ReadOnlyComposable
        get() = LocalCareColors.current

    val typography: ReplacementTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalCareTypography.current

    val extendedColors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current
}

@Composable
fun CareTheme(theme: Theme = Theme.Theme1, content: @Composable () -> Unit) {
    val colors = careColors(theme)
    CompositionLocalProvider(
        LocalCareColors provides colors,
        LocalCareTypography provides careTypography,
        LocalExtendedColors provides careExtendedColors
    ) {
        MaterialTheme(
            colors = lightColors(
                primary = colors.primary,
                secondary = colors.secondary,
                background = colors.background,
                surface = colors.surface,
                onPrimary = colors.onPrimary,
                onBackground = colors.onBackground,
                onSurface = colors.onSurface
            ),
            content = content
        )
    }
}

fun careColors(theme: Theme): CareColors {
    val background = if (theme == Theme.Theme2Fresh) Green100 else White
    return CareColors(
        primary = Navy600,
        secondary = Navy900,
        background = background,
        surface = White,
        onPrimary = White,
        onBackground = Navy900,
        onSurface = Navy900,
        text = Navy900,
        textPrimary = Navy900,
        textHeader = Navy900,
        content = Navy900,
        contentHeadingDefaultND = Navy900,
        accent = Navy600,
        indicator = Navy600,
        icon = Navy900,
        appBarBackground = background,
        border = Grey200,
        disabled = Grey300,
        alertBackground = Navy900,
        alertContent = White,
        modalBackground = White,
        modalContent = Navy900,
        primaryButton = Navy600,
        primaryButtonPressed = Navy700,
        backgroundPrimary = background,
        backgroundSecondary = Grey50,
        neutralSurfaceLightColor = Grey50,
        trustBackdrop = Blue100,
        under = Blue100,
        over = White,
        supporting = Grey600,
        overSupporting = Blue500,
        swipe = Grey300,
        shieldLight = Blue100
    )
}

private val careExtendedColors = ExtendedColors(
    surfaceEmphasis = Grey50,
    surfaceSecondary = Grey50,
    surfaceSeparator = Grey100,
    surfaceBackground = White
)

private fun style(weight: FontWeight, size: TextUnit, line: TextUnit, family: FontFamily = careFont) =
    TextStyle(fontWeight = weight, fontSize = size, fontFamily = family, letterSpacing = 0.sp, lineHeight = line)

private val careTypography = ReplacementTypography(
    display1 = style(FontWeight.Bold, 56.sp, 64.sp),
    display2 = style(FontWeight.Bold, 48.sp, 56.sp),
    display3 = style(FontWeight.Bold, 42.sp, 48.sp),
    headline1 = style(FontWeight.Bold, 36.sp, 42.sp),
    headline2 = style(FontWeight.Bold, 28.sp, 34.sp),
    headline3 = style(FontWeight.Bold, 21.sp, 26.sp),
    headline4 = style(FontWeight.Bold, 18.sp, 24.sp),
    headline5 = style(FontWeight.Bold, 16.sp, 22.sp),
    headline6 = style(FontWeight.Bold, 14.sp, 18.sp),
    body1 = style(FontWeight.Normal, 18.sp, 24.sp),
    body2 = style(FontWeight.Normal, 16.sp, 22.sp),
    body3 = style(FontWeight.Normal, 14.sp, 20.sp),
    info1 = style(FontWeight.Normal, 12.sp, 16.sp),
    info1Emphasis = style(FontWeight.Bold, 12.sp, 16.sp),
    info2 = style(FontWeight.Normal, 10.sp, 14.sp),
    info2Emphasis = style(FontWeight.Bold, 10.sp, 14.sp),
    link1 = style(FontWeight.Bold, 18.sp, 24.sp),
    link2 = style(FontWeight.Bold, 16.sp, 22.sp),
    link3 = style(FontWeight.Bold, 14.sp, 20.sp),
    link4 = style(FontWeight.Bold, 12.sp, 16.sp),
    link1Inline = style(FontWeight.Normal, 18.sp, 24.sp),
    link2Inline = style(FontWeight.Normal, 16.sp, 22.sp),
    link3Inline = style(FontWeight.Normal, 14.sp, 20.sp),
    link4Inline = style(FontWeight.Normal, 12.sp, 16.sp),
    button1 = style(FontWeight.Bold, 18.sp, 24.sp),
    button2 = style(FontWeight.Bold, 16.sp, 22.sp),
    button3 = style(FontWeight.Bold, 14.sp, 20.sp),
    initials = style(FontWeight.Bold, 16.sp, 22.sp),
    tag = style(FontWeight.Bold, 12.sp, 16.sp),
    serifDisplay1 = style(FontWeight.Normal, 56.sp, 64.sp, careFontSerif),
    serifDisplay2 = style(FontWeight.Normal, 48.sp, 56.sp, careFontSerif),
    serifDisplay3 = style(FontWeight.Normal, 42.sp, 48.sp, careFontSerif),
    serifHeadline1 = style(FontWeight.Normal, 36.sp, 42.sp, careFontSerif),
    serifHeadline2 = style(FontWeight.Normal, 28.sp, 34.sp, careFontSerif),
    serifHeadline3 = style(FontWeight.Normal, 24.sp, 30.sp, careFontSerif),
    serifHeadline4 = style(FontWeight.Normal, 21.sp, 26.sp, careFontSerif),
    serifHeadline5 = style(FontWeight.Normal, 18.sp, 24.sp, careFontSerif)
)

internal val LocalCareColors = staticCompositionLocalOf { careColors(Theme.Theme1) }

internal val LocalCareTypography = staticCompositionLocalOf { careTypography }
