package com.drarivia.enterprisebenefits.features.specialist.main

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.ReplacementTypography
import com.drarivia.patternlib.compose.ui.CareTheme

/** The specialist screens' spacing: touch targets, margins and gaps. */
object SpecialistDimensions {
    val touchTarget = 48.dp
    val horizontalMargin = 16.dp
    val gap = 8.dp
    val trustHorizontalMargin = 24.dp
}

/** The specialist screens' shapes: the sheet over the backdrop rounds its top corners. */
object SpecialistShapes {
    val topSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
}

/** The backdrop behind the specialist screens' header. */
object SpecialistBackdrop {
    const val headerHeightDp = 96
}

val CareTheme.dimensions get() = SpecialistDimensions
val CareTheme.shapes get() = SpecialistShapes
val CareTheme.backdropResource get() = SpecialistBackdrop

/** The screen's title, a section's title and running text, in the theme's type. */
val ReplacementTypography.header: TextStyle get() = headline3
val ReplacementTypography.subheader: TextStyle get() = headline5
val ReplacementTypography.body: TextStyle get() = body1
