/*
 * Holds either an Error or a Data value. wrap and asyncWrap fold it by calling only the handler
 * that matches the subtype, with asyncWrap taking suspend handlers.
 */
package com.drarivia.sdk.models

sealed class ResponseWrapper<out E, out D> {
    class Error<E>(val error: E): ResponseWrapper<E, Nothing>()
    class Data<D>(val data: D): ResponseWrapper<Nothing, D>()

    suspend fun <T> asyncWrap(fnE: suspend (E) -> T, fnD: suspend (D) -> T): T = when(this@ResponseWrapper) {
        is Error -> fnE(error)
        is Data -> fnD(data)
    }

    fun <T> wrap(fnE: (E) -> T, fnD: (D) -> T): T = when(this) {
        is Error -> fnE(error)
        is Data -> fnD(data)
    }

    val isData: Boolean
        get() = this is Data

    val isError: Boolean
        get() = this is Error
}
