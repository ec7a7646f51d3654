/*
 * Plays the bundled three-dot bounce Lottie animation in a loop at a square size, recolored to a
 * brand color. rememberLottieComposition parses the raw resource, and
 * animateLottieCompositionAsState turns that composition into a progress value that repeats
 * forever while isPlaying is true. A dynamic color property, applied to every layer, replaces the
 * animation's own colors with BrandPrimary.Navy.C900.
 */
@file:JvmName("NewProgressIndicatorKt")

package com.drarivia.patternlib.compose.ui.components.progress

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandPrimary

@Composable
fun LoaderAnimation(modifier: Modifier=Modifier,size:Dp) {
    val animationResId = R.raw.loader_3dotsbounce_white
    // composition stays null until the resource is parsed, and LottieAnimation draws nothing until
    // then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationResId))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
            .size(size),
        dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR,
                BrandPrimary.Navy.C900.color.toArgb(), "**"
            )
        )
    )
}
