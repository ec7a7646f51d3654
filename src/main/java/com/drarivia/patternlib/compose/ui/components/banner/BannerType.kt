package com.drarivia.patternlib.compose.ui.components.banner

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.BrandSecondary
import com.drarivia.patternlib.compose.config.Neutral

/**
 * Banner types [INFORMATIONAL], [WARNING], [ALERT], [CONFIRMATION] and [TIP]
 *
 * @param backgroundColor [Color] to use for the family
 * @param icon to render
 */
enum class BannerType(val backgroundColor: Color, @DrawableRes val icon: Int) {
    /**
     * Each type pairs its lightest shade (C100) with its own icon. TIP uses neutral grey C50
     * instead.
     */
    INFORMATIONAL(
        BrandSecondary.Blue.C100.color,
        R.drawable.ic_banner_info
    ),
    WARNING(
        BrandSecondary.Yellow.C100.color,
        R.drawable.ic_banner_warning
    ),
    ALERT(
        BrandPrimary.Red.C100.color,
        R.drawable.ic_banner_alert
    ),
    CONFIRMATION(
        BrandSecondary.Green.C100.color,
        R.drawable.ic_banner_confirmation
    ),
    /**
     * TIP is the only type that does not draw its background from a brand palette.
     */
    TIP(
        Neutral.Grey.C50.color,
        R.drawable.ic_banner_tips
    )
}
