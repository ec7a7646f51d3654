package com.drarivia.enterprisebenefits.features.reimburse.pet.who.add.viewmodel

/** The outcome of saving a pet: Success, or Failure carrying the error. */
sealed class PageState<out T> {
    object Success : PageState<Nothing>()
    class Failure<out T>(val data: T) : PageState<T>()
}
