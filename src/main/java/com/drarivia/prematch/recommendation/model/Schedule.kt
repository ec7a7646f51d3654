/*
 * Splits a day string on comma-space into tokens or into seven Sunday-first day flags.
 */
package com.drarivia.prematch.recommendation.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Schedule(val scheduleTxt: String) {
  fun asList(): List<String> = scheduleTxt.split(", ")

  /** Sunday - Saturday */
  fun asBooleanArray(): Array<Boolean> = asList().run {
          // Flags need exact tokens, so "Mo" sets nothing.
          arrayOf(
            contains("Su"),
            contains("M"),
            contains("Tu"),
            contains("W"),
            contains("Th"),
            contains("F"),
            contains("Sa")
          )
        }
}
