/*
 * Wraps a server reply: a status code, a typed payload, error groups, a plain error message and an
 * action code. Instances come from ApiResponseJsonAdapter when parsing, or from the factories
 * below, each of which sets the status plus only the fields for its own case.
 */
package com.drarivia.sdk.models

import com.drarivia.graphql.apollo.CareErrorGroup
import com.drarivia.graphql.apollo.SingleToArray
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.attribute.result.ServerStatus

@JsonClass (generateAdapter = true)
class ApiResponse<T>{
    @Json(name = "statusCode")
    lateinit var status: ServerStatus

    @Json(name = "data")
    var data: T? = null

    @SingleToArray
    @Json(name="errors")
    var errorGroup: List<CareErrorGroup?>? = null

    var error: String? = null

    var actionCode: Int = ACTION_CODE_NONE

    // An OK status with null data still counts as a failure.
    val isSuccess: Boolean
        get() = status == ServerStatus.OK && data != null

    companion object {
        const val ACTION_CODE_NONE = 0

        fun <E> success(data: E, actionCode: Int = ACTION_CODE_NONE): ApiResponse<E> {
            val response = ApiResponse<E>()
            response.status = ServerStatus.OK
            response.data = data
            response.actionCode = actionCode

            return response
        }

        fun <E> error(message: String, actionCode: Int = ACTION_CODE_NONE): ApiResponse<E> {
            val response = ApiResponse<E>()
            response.status = ServerStatus.GENERAL_ERROR
            response.error = message
            response.actionCode = actionCode

            return response
        }

        fun <E> error(error: CareErrorGroup?, actionCode: Int = ACTION_CODE_NONE): ApiResponse<E> {
            val response = ApiResponse<E>()
            response.status = ServerStatus.GENERAL_ERROR
            // A null argument yields a one-element list that holds null.
            response.errorGroup = listOf(error)
            response.actionCode = actionCode

            return response
        }
    }
}
