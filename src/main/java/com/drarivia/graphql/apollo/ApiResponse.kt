/*
 * Envelope for a server reply that carries a status code, an optional typed payload, error details
 * and an action code; it is built either by the companion factories or by its JSON adapter.
 */
package com.drarivia.graphql.apollo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiResponse<T> {

    companion object {
        const val ACTION_CODE_NONE = 0

        /**
         * Sets status to OK, but if the data argument is null then isSuccess still reports false.
         */
        fun <E> success(
            data: E,
            actionCode: Int = ACTION_CODE_NONE
        ): ApiResponse<E> {
            val a = ApiResponse<E>()
            a.status = CareStatusCode.OK
            a.data = data
            a.actionCode = actionCode
            return a
        }

        fun <E> error(
            message: String,
            actionCode: Int = ACTION_CODE_NONE
        ): ApiResponse<E> {
            val a = ApiResponse<E>()
            a.status = CareStatusCode.GENERAL_ERROR
            a.error = message
            a.actionCode = actionCode
            return a
        }

        /**
         * Wraps the single group in a one-element list; each error factory sets only one of
         * errorGroup or error, never both.
         */
        fun <E> error(
            error: CareErrorGroup,
            actionCode: Int = ACTION_CODE_NONE
        ): ApiResponse<E> {
            val a = ApiResponse<E>()
            a.status = CareStatusCode.GENERAL_ERROR
            a.errorGroup = listOf(error)
            a.actionCode = actionCode
            return a
        }
    }

    /**
     * This is lateinit, so reading it before a factory or the adapter assigns it throws.
     */
    @Json(name = "statusCode")
    lateinit var status: CareStatusCode

    @Json(name = "data")
    var data: T? = null

    @SingleToArray
    @Json(name = "errors")
    var errorGroup: List<CareErrorGroup>? = null

    var error: String? = null

    var actionCode: Int = ACTION_CODE_NONE

    val isSuccess get() = status == CareStatusCode.OK && data != null
}
