/*
 * Groups brand primary colors into a closed hierarchy. Each family is a sealed subclass, and each
 * shade is a singleton object holding one Color taken from a top-level value.
 */
package com.drarivia.patternlib.compose.config

import androidx.compose.ui.graphics.Color

/**
 * `color` is declared on each shade object, not on this base, so callers must narrow to a specific
 * shade before reading it. Sealing keeps `when` checks exhaustive.
 */
sealed class BrandPrimary {
    sealed class Navy : BrandPrimary() {
        object C200 : Navy() {
            val color: Color = Navy200
        }

        object C600 : Navy() {
            val color: Color = Navy600
        }

        object C700 : Navy() {
            val color: Color = Navy700
        }

        object C800 : Navy() {
            val color: Color = Navy800
        }

        object C900 : Navy() {
            val color: Color = Navy900
        }
    }

    sealed class Red : BrandPrimary() {
        object C100 : Red() {
            val color: Color = Red100
        }

        object C200 : Red() {
            val color: Color = Red200
        }

        object C400 : Red() {
            val color: Color = Red400
        }

        object C500 : Red() {
            val color: Color = Red500
        }

        object C800 : Red() {
            val color: Color = Red800
        }
    }
}
