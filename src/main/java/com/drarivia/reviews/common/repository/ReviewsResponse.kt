package com.drarivia.reviews.common.repository

import retrofit2.Response

/** The HTTP answer of a review call, as the repository reads it: its success and message, then its parsed body. */
val <T> Response<T>.rawResponse: Response<T>
    get() = this

val Response<*>.message: String
    get() = message()

/** The parsed body; read only after a successful answer. */
@Suppress("UNCHECKED_CAST")
val <T> Response<T>.body: T
    get() = body() as T
