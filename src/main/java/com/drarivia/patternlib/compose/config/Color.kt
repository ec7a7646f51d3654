/*
 * Top-level Compose colours as ARGB literals, grouped by hue and numbered by shade; CareTheme
 * builds its colour roles and extended colours from some of them.
 */
package com.drarivia.patternlib.compose.config

import androidx.compose.ui.graphics.Color

/*
 * The palette behind BrandPrimary, BrandSecondary and Neutral. Where res/values/colors.xml holds
 * the same shade (brand_navy_200, neutral_grey_100, ...), the value is the same.
 */

val Navy200 = Color(0xFF959CE9)
/**
 * Every literal here starts with FF, the alpha byte, so each colour is fully opaque.
 */
val Navy600 = Color(0xFF1E2993)
val Navy700 = Color(0xFF151D69)
val Navy800 = Color(0xFF0D113F)
val Navy900 = Color(0xFF0A0E32)

val Red100 = Color(0xFFF1BFBF)
val Red200 = Color(0xFFE89595)
val Red400 = Color(0xFFD64141)
val Red500 = Color(0xFFBD2828)
val Red800 = Color(0xFF3F0D0D)

val Blue100 = Color(0xFFBAD8F6)
val Blue300 = Color(0xFF5FA6EC)
val Blue500 = Color(0xFF1873CD)
val Blue700 = Color(0xFF0D4071)
val Blue900 = Color(0xFF08294A)

val Green100 = Color(0xFFC7EAC8)
val Green500 = Color(0xFF3C9F41)
val Green700 = Color(0xFF225D25)
val Green800 = Color(0xFF143716)

val Latte100 = Color(0xFFF2E6D9)
val Lavender100 = Color(0xFFE3E0F7)
val Pink100 = Color(0xFFF8D3E4)
val Pink500 = Color(0xFFD63384)
val Purple100 = Color(0xFFE6D5F2)

val Yellow100 = Color(0xFFFCE1B4)
val Yellow200 = Color(0xFFFCD79B)
val Yellow500 = Color(0xFFDF8C06)
val Yellow600 = Color(0xFFAD6D04)
val Yellow800 = Color(0xFF4A2E02)

val White = Color(0xFFFFFFFF)
/**
 * Each grey has equal red, green and blue bytes, and the ramp drops by 25 or 26 per step; for
 * example, F2 to D8 is 26.
 */
val Grey50 = Color(0xFFF2F2F2)
val Grey100 = Color(0xFFD8D8D8)
val Grey200 = Color(0xFFBFBFBF)
val Grey300 = Color(0xFFA5A5A5)
val Grey400 = Color(0xFF8C8C8C)
val Grey500 = Color(0xFF727272)
val Grey600 = Color(0xFF595959)
val Grey700 = Color(0xFF3F3F3F)
val Grey800 = Color(0xFF262626)
val Black = Color(0xFF000000)
