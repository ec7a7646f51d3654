/*
 * Follows the same pattern as the primary palette for secondary brand colors. There are seven
 * sealed families, each listing only the shade objects defined for it, and every object wraps a
 * single top-level Color value.
 */
package com.drarivia.patternlib.compose.config

import androidx.compose.ui.graphics.Color

/**
 * Only the listed shades exist, so numbering has gaps; for example, Blue skips 200, 400, 600 and
 * 800. Adding a shade means adding both a new object and its top-level Color value.
 */
sealed class BrandSecondary {
    sealed class Blue : BrandSecondary() {
        object C100 : Blue() {
            val color: Color = Blue100
        }

        object C300 : Blue() {
            val color: Color = Blue300
        }

        object C500 : Blue() {
            val color: Color = Blue500
        }

        object C700 : Blue() {
            val color: Color = Blue700
        }

        object C900 : Blue() {
            val color: Color = Blue900
        }
    }

    /**
     * Green goes from 100 straight to 500, with no shades in between.
     */
    sealed class Green : BrandSecondary() {
        object C100 : Green() {
            val color: Color = Green100
        }

        object C500 : Green() {
            val color: Color = Green500
        }

        object C700 : Green() {
            val color: Color = Green700
        }

        object C800 : Green() {
            val color: Color = Green800
        }
    }

    /**
     * Latte, Lavender and Purple have one shade each, so an exhaustive `when` over one of these
     * families needs only a single branch.
     */
    sealed class Latte : BrandSecondary() {
        object C100 : Latte() {
            val color: Color = Latte100
        }
    }

    sealed class Lavender : BrandSecondary() {
        object C100 : Lavender() {
            val color: Color = Lavender100
        }
    }

    sealed class Pink : BrandSecondary() {
        object C100 : Pink() {
            val color: Color = Pink100
        }

        object C500 : Pink() {
            val color: Color = Pink500
        }
    }

    sealed class Purple : BrandSecondary() {
        object C100 : Purple() {
            val color: Color = Purple100
        }
    }

    sealed class Yellow : BrandSecondary() {
        object C100 : Yellow() {
            val color: Color = Yellow100
        }

        object C200 : Yellow() {
            val color: Color = Yellow200
        }

        object C500 : Yellow() {
            val color: Color = Yellow500
        }

        object C600 : Yellow() {
            val color: Color = Yellow600
        }

        object C800 : Yellow() {
            val color: Color = Yellow800
        }
    }
}
