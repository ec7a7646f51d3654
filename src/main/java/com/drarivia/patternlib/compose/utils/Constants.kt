/*
 * Holds a single long sentence as a compile-time string constant that other code can reference by
 * name.
 */
package com.drarivia.patternlib.compose.utils

object Constants {
    const val longString = "This is a test and this is supposed to be a very long or super short text having useful information or just random information without any real purpose, your choice but you can always try to use this text to provide meaningful information"
}
