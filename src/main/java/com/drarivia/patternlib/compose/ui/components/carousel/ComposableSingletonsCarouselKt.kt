/*
 * Holds fixed composable lambdas that serve as carousel content. `lambda-2` passes a one-item list
 * holding `lambda-1` to Carousel. `lambda-6` passes `lambda-3`, `lambda-4` and `lambda-5` in that
 * order, and each of these shows a DefaultTestCard with its own text.
 */
package com.drarivia.patternlib.compose.ui.components.carousel

import androidx.compose.runtime.Composable

object ComposableSingletonsCarouselKt {
  val `lambda-1`: @Composable () -> Unit =
      @androidx.compose.runtime.Composable {
          DefaultTestCard("Text 1")
      }

  val `lambda-2`: @Composable () -> Unit =
      @androidx.compose.runtime.Composable {
          // This is the single-item case; `lambda-1` is read from the object, so the same lambda
          // instance is passed on every composition.
          Carousel(
              items = listOf(ComposableSingletonsCarouselKt.`lambda-1`),
          )
      }

  val `lambda-3`: @Composable () -> Unit =
      @androidx.compose.runtime.Composable {
          DefaultTestCard("Text 1")
      }

  val `lambda-4`: @Composable () -> Unit =
      @androidx.compose.runtime.Composable {
          DefaultTestCard("Text 2")
      }

  val `lambda-5`: @Composable () -> Unit =
      @androidx.compose.runtime.Composable {
          DefaultTestCard("Text 3")
      }

  val `lambda-6`: @Composable () -> Unit =
      @androidx.compose.runtime.Composable {
          Carousel(
              items = listOf(ComposableSingletonsCarouselKt.`lambda-3`, ComposableSingletonsCarouselKt.`lambda-4`, ComposableSingletonsCarouselKt.`lambda-5`),
          )
      }
}
