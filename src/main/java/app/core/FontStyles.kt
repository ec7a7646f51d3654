@file:JvmName("FontStyles")

package app.core

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/*
 * Compose font calls for FontUtils: Java cannot call the value-class members (their JVM names are
 * mangled), so these take and give the plain int values (style 0 normal, 1 italic).
 */

fun styleOf(font: Font): Int = font.style.value

/** A resource font loaded blocking, the loading strategy FontUtils.createFont asks for (0). */
fun resourceFont(resId: Int, weight: FontWeight, style: Int): Font =
    androidx.compose.ui.text.font.Font(resId, weight, FontStyle(style), FontLoadingStrategy.Blocking)
