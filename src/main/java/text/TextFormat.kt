@file:JvmName("TextFormat")

package text

/**
 * Display formatting of labels and headers: a label gets its first letter upper-cased
 * ("monday" -> "Monday"), a header every word's first letter ("account settings" -> "Account Settings").
 */
fun String.formatLabel(): String = replaceFirstChar { it.uppercaseChar() }

fun String.formatHeader(): String = split(" ").joinToString(" ") { it.formatLabel() }
