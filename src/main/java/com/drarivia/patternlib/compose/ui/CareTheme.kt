/*
 * Theming runs in one direction. The CareTheme composable computes a CareColors for the chosen
 * Theme, provides it with the typography and extended colours as composition locals, and also maps
 * seven of its roles into Material's light colours. The CareTheme object's getters read those
 * locals back inside the content.
 */
package com.drarivia.patternlib.compose.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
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
import com.drarivia.patternlib.compose.config.LocalReplacementTypography
import com.drarivia.patternlib.compose.config.ReplacementTypography
import com.drarivia.patternlib.compose.config.White
import com.drarivia.patternlib.compose.config.createReplacementTypography

/**
 * The app's Compose theme: CareTheme { ... } provides the colours, typography and extended
 * colours of the chosen Theme; CareTheme.colors / .typography / .extendedColors read them.
 */
object CareTheme {
    /**
     * Outside any CareTheme call this gives LocalCareColors' default, the Theme1 colours.
     */
    val colors: CareColors
        @Composable
        @ReadOnlyComposable
        get() = LocalCareColors.current

    /**
     * The value comes from createReplacementTypography, which CareTheme calls again every time it
     * recomposes.
     */
    val typography: ReplacementTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalReplacementTypography.current

    /**
     * Always careExtendedColors inside a CareTheme.
     */
    val extendedColors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current
}

@Composable
fun CareTheme(theme: Theme = Theme.Theme1, content: @Composable () -> Unit) {
    // One CareColors feeds both the local and lightColors, so Material components and
    // CareTheme.colors agree on the shared roles.
    val colors = careColors(theme)
    CompositionLocalProvider(
        LocalCareColors provides colors,
        LocalReplacementTypography provides createReplacementTypography(),
        LocalExtendedColors provides careExtendedColors
    ) {
        // Nested inside the provider, so the content sees both the Material theme and the Care
        // locals.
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

/**
 * A pure mapping from Theme to roles; LocalCareColors' default calls it too.
 */
fun careColors(theme: Theme): CareColors {
    // The theme only changes this one value: Theme2Fresh gets Green100 for background,
    // appBarBackground and backgroundPrimary, and Theme1 gets White. Every other role is the same
    // for both.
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

/**
 * Fixed for every theme; the theme choice in careColors doesn't reach these.
 */
private val careExtendedColors = ExtendedColors(
    surfaceEmphasis = Grey50,
    surfaceSecondary = Grey50,
    surfaceSeparator = Grey100,
    surfaceBackground = White
)

/**
 * A static local: a new value recomposes the whole content below the provider rather than only the
 * readers.
 */
internal val LocalCareColors = staticCompositionLocalOf { careColors(Theme.Theme1) }


/** The theme with its dark-scheme switches: the app has only the light scheme, so with both off it is the default theme. */
@Composable
fun CareTheme(isSystemInDarkTheme: Boolean, applyDarkColorScheme: Boolean, content: @Composable () -> Unit) =
    CareTheme(content = content)
