/*
 * Names palette colors as singleton objects in a closed hierarchy, so callers can pass a Neutral
 * subtype and match its cases exhaustively with when. Grey spans White, shades C50 through C800,
 * and Black; Background maps each hue to its 100 shade, except Grey, which uses Grey50.
 */
package com.drarivia.patternlib.compose.config

sealed class Neutral {
    sealed class Grey: Neutral() {
        object CWhite : Grey() {
            /**
             * color lives on each object, not on Grey, so a Grey-typed reference must be matched
             * to a concrete object before its color can be read.
             */
            val color = White
        }

        object C50 : Grey() {
            val color = Grey50
        }

        object C100 : Grey() {
            val color = Grey100
        }

        object C200 : Grey() {
            val color = Grey200
        }

        object C300 : Grey() {
            val color = Grey300
        }

        object C400 : Grey() {
            val color = Grey400
        }

        object C500 : Grey() {
            val color = Grey500
        }

        object C600 : Grey() {
            val color = Grey600
        }

        object C700 : Grey() {
            val color = Grey700
        }

        object C800 : Grey() {
            val color = Grey800
        }

        object CBlack : Grey() {
            val color = Black
        }


    }

    sealed class Background : Neutral() {
        /**
         * Inside Background this object's name shadows the outer Grey class.
         */
        object Grey : Background() {
            val color = Grey50
        }

        object Blue : Background() {
            val color = Blue100
        }

        object Green : Background() {
            val color = Green100
        }

        object Yellow : Background() {
            val color = Yellow100
        }

        object Latte : Background() {
            val color = Latte100
        }

        object Red : Background() {
            val color = Red100
        }

        object Lavender : Background() {
            val color = Lavender100
        }

        object Pink : Background() {
            val color = Pink100
        }

        object Purple : Background() {
            val color = Purple100
        }
    }
}
