package com.drarivia.enterprisebenefits.features.specialist.main

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel

/** The app bar's navigation icon over the backdrop: tapping it calls [onClickNavigation]. */
@Composable
fun OVStandardNavigationIcon(
    modifier: Modifier,
    navigationIcon: ImageVector,
    colorTint: Color,
    @StringRes navigationContentDescription: Int,
    onClickNavigation: () -> Unit,
) {
    IconButton(onClick = onClickNavigation, modifier = modifier) {
        Icon(navigationIcon, stringResource(navigationContentDescription), tint = colorTint)
    }
}

/** A specialist card's colours, and those of its call-out. */
data class SpecialistGridCardColors(
    val backgroundColor: Color,
    val imageColor: Color,
    val backgroundColorCallout: Color,
    val imageColorCallout: Color,
)

/** One card of the specialists' grid: its icon and name (or, as a help card, the help text); a tap picks it. */
@Composable
fun ModuleGridCard(
    colors: SpecialistGridCardColors,
    moduleCardName: String,
    helpCardName: String,
    @DrawableRes iconImage: Int,
    helpCard: Boolean,
    onModuleClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(CARD_HEIGHT)
            .background(if (helpCard) colors.backgroundColorCallout else colors.backgroundColor)
            .clickable(onClick = onModuleClicked)
            .padding(12.dp),
    ) {
        Icon(
            painterResource(iconImage), null, Modifier.size(32.dp),
            tint = if (helpCard) colors.imageColorCallout else colors.imageColor,
        )
        Text(text = if (helpCard) helpCardName else moduleCardName, modifier = Modifier.padding(top = 8.dp))
    }
}

/** A kind of specialist the member's benefits hold: its card and the request section it starts. */
data class SpecialistType(
    val name: String,
    val url: String,
    @DrawableRes val image: Int,
    val backgroundColor: Color,
    val imageColor: Color,
    val sectionName: String,
)

private val CARD_HEIGHT = 120.dp
private val CARD_SPACING = 16.dp

/**
 * The specialists the benefits hold, in the grid's order; each names its request section, and its page for members
 * without the in-app request ([lcIntake] off).
 */
fun BenefitsModulesModel.specialistTypes(context: Context, lcIntake: Boolean): List<SpecialistType> = listOf(
    emotionalSpecialist to R.string.specialist_emotional,
    wellnessSpecialist to R.string.specialist_wellness,
    fianceSpecialist to R.string.specialist_finance,
    petSpecialist to R.string.specialist_pet,
    legalSpecialist to R.string.specialist_legal,
    parentingSpecialist to R.string.specialist_parenting,
    seniorSpecialist to R.string.specialist_senior,
    houseSpecialist to R.string.specialist_house,
    educationSpecialist to R.string.specialist_education,
    otherSpecialist to R.string.specialist_other,
).filter { it.first }.map { (_, name) ->
    SpecialistType(
        name = context.getString(name),
        url = if (lcIntake) "" else context.getString(R.string.specialist_request_url),
        image = R.drawable.ic_specialist,
        backgroundColor = Color(0xFFE3F2FD),
        imageColor = Color(0xFF0D47A1),
        sectionName = context.getString(name),
    )
}

/** The grid's height: two cards a row, each row with its spacing, and the grid's padding. */
fun BenefitsModulesModel.gridHeight(): Dp {
    val cards = listOf(
        emotionalSpecialist, wellnessSpecialist, fianceSpecialist, petSpecialist, legalSpecialist,
        parentingSpecialist, seniorSpecialist, houseSpecialist, educationSpecialist, otherSpecialist,
    ).count { it }
    val rows = (cards + 1) / 2
    return (CARD_HEIGHT + CARD_SPACING) * rows + 48.dp
}
