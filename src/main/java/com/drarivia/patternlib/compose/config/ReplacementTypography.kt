package com.drarivia.patternlib.compose.config

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Container for overrides to typography.
 *
 * Every property is a non-null TextStyle, so a consumer can read any slot without a null check.
 * The fallback below fills all of them with TextStyle.Default. Because this is a data class, a
 * caller can swap a single style with copy() and keep the rest unchanged. Instances with the same
 * styles also compare equal. Any new property must be added to both the positional fallback and
 * createReplacementTypography, since neither constructor call has default values to fall back on.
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
    val subtitle1Bold: TextStyle,
    val subtitle1Light: TextStyle,
    val subtitle2Bold: TextStyle,
    val subtitle2Light: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle,
    val badgeLabelBold: TextStyle,
    val badgeLabelLight: TextStyle,
    val button: TextStyle,
    val bodyBold: TextStyle,
    val bodyLight: TextStyle,
    val bodyTextSmallBold: TextStyle,
    val bodyTextSmallLight: TextStyle,
    val bodyTextXSmallBold: TextStyle,
    val bodyTextXSmallLight: TextStyle,
    val metaBold: TextStyle,
    val metaLight: TextStyle,
    val monospaced: TextStyle,
    val header3CareFontSerif: TextStyle,
    val headline1SpecialCareFontSerif: TextStyle,
    val headline1CareFontSerif: TextStyle,
    val headline2CareFontSerif: TextStyle,
    val headline3CareFontSerif: TextStyle,
    val headline4CareFontSerif: TextStyle,
    val headline5CareFontSerif: TextStyle,
    val headline6CareFontSerif: TextStyle,
    val headline7CareFontSerif: TextStyle
)

// Fallback when no typography has been provided: every style is the default one
internal val LocalReplacementTypography =
    staticCompositionLocalOf<ReplacementTypography> {
        /**
         * Arguments are positional, so this list must keep one entry per property of
         * ReplacementTypography, 64 in all. Every slot is TextStyle.Default, so their order does
         * not matter yet. Adding a property to the class means adding another argument here, or
         * this will not compile. Reads of a static composition local are not tracked. Providing a
         * different value therefore recomposes the whole subtree under the provider, not only the
         * readers. That cost fits a value that is set once near the root.
         */
        ReplacementTypography(
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default
        )
    }

    /**
     * Each call builds a fresh instance with named arguments, so the argument order here is free,
     * unlike the positional fallback above. Line height minus font size gives the extra leading
     * per style. For example, display1 is 64 - 56 = 8sp, headline3 is 26 - 21 = 5sp, and caption
     * is 16 - 12 = 4sp. Every style sets letterSpacing explicitly, even when it is 0.sp. Merging
     * one of these onto another TextStyle then replaces that style's spacing instead of keeping
     * it, because merge takes every value the argument specifies. Only monospaced sets textAlign.
     * The others leave alignment unspecified, so the surrounding text or a merged style decides
     * it.
     */
    fun createReplacementTypography(): ReplacementTypography {
        // The sans entries use careFont and the serif entries from headline1SpecialCareFontSerif
        // down use careFontSerif. header3CareFontSerif is the exception: it uses careFont despite
        // its name. Changing a family should follow which value each entry actually passes, not
        // its name. Sizes in the serif headline series step down from 56sp to 18sp, and each line
        // height runs 6 to 8sp above its size. Bold and Light suffixes in property names do not
        // always match the fontWeight passed. For example, subtitle2Bold and badgeLabelBold pass
        // FontWeight.Light, so read the weight from the code when adjusting a style.
        return ReplacementTypography(
            display1 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 56.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 64.sp
            ),
            display2 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 48.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 56.sp
            ),
            headline1 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 36.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 42.sp
            ),
            headline2 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 28.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 34.sp
            ),
            headline3 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 21.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 26.sp
            ),
            headline4 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            headline5 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            headline6 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 18.sp
            ),
            subtitle1Bold = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 18.sp
            ),
            subtitle1Light = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            subtitle2Bold = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            subtitle2Light = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            ),
            caption = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            overline = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.5.sp,
                lineHeight = 16.sp
            ),
            badgeLabelBold = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 10.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 14.sp
            ),
            badgeLabelLight = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 10.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 14.sp
            ),
            button = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            link1 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            link2 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            ),
            bodyBold = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            bodyLight = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            bodyTextSmallBold = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            bodyTextSmallLight = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            ),
            bodyTextXSmallBold = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            bodyTextXSmallLight = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 21.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 28.sp
            ),
            metaBold = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            metaLight = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            monospaced = TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 28.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 34.sp,
                textAlign = TextAlign.Center
            ),
            header3CareFontSerif = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            headline1SpecialCareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 56.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 64.sp
            ),
            headline1CareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 48.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 56.sp
            ),
            headline2CareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 36.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 42.sp
            ),
            headline3CareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 32.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 38.sp
            ),
            headline4CareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 28.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 34.sp
            ),
            headline5CareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 24.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 30.sp
            ),
            headline6CareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 21.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 26.sp
            ),
            headline7CareFontSerif = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 18.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            display3 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 42.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 48.sp
            ),
            body1 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            body2 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            body3 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            ),
            info1 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            info1Emphasis = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            info2 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 14.sp
            ),
            info2Emphasis = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 10.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 14.sp
            ),
            link3 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            ),
            link4 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            link1Inline = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            link2Inline = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            link3Inline = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            ),
            link4Inline = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            button1 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            ),
            button2 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            button3 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            ),
            initials = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            ),
            tag = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                fontFamily = careFont,
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            ),
            serifDisplay1 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 56.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 64.sp
            ),
            serifDisplay2 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 48.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 56.sp
            ),
            serifDisplay3 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 42.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 48.sp
            ),
            serifHeadline1 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 36.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 42.sp
            ),
            serifHeadline2 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 28.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 34.sp
            ),
            serifHeadline3 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 24.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 30.sp
            ),
            serifHeadline4 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 21.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 26.sp
            ),
            serifHeadline5 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 18.sp,
                fontFamily = careFontSerif,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            )
        )
    }
