/*
 * Holds either Success with data or Failure with a Throwable; the companion factories return the
 * base type for callers.
 */
package com.drarivia.reviews.common.repository

sealed class NetworkResponse <out T>
{
  data class Success <T> (var data : T): NetworkResponse<T>()
  data class Failure <out T> (val e : Throwable): NetworkResponse<T>()

  companion object {
    fun <T> success(data: T): NetworkResponse<T> {
      return Success(data)
    }

    fun <T> failure(e: Throwable): NetworkResponse<T> {
      return Failure(e)
    }
  }
}
