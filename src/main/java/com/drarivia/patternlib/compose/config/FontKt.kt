@file:JvmName("FontKt")

package com.drarivia.patternlib.compose.config

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import app.core.b_2

import com.drarivia.patternlib.compose.R

/**
 * Family resolves a face by requested weight; other weights fall back to the nearest listed entry.
 */
val careFont = FontFamily(
    b_2.a(R.font.proximanova_bold, FontWeight.D),
    b_2.a(R.font.proximanova, FontWeight.A),
)

val careFontSerif = FontFamily(
    b_2.a(R.font.lora_variable_font, FontWeight.A),
)
