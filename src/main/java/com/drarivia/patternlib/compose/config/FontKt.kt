/*
 * Declares two font families backed by bundled font resources: a sans family with bold and normal
 * weights, and a serif family with one normal face.
 */
@file:JvmName("FontKt")

package com.drarivia.patternlib.compose.config

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.text.font.Font

import com.drarivia.patternlib.compose.R

val careFont = FontFamily(
    Font(R.font.proximanova_bold, FontWeight.Bold),
    Font(R.font.proximanova, FontWeight.Normal),
)

val careFontSerif = FontFamily(
    Font(R.font.lora_variable_font, FontWeight.Normal),
)
