/*
 * Holds a favorites lookup with its count, context id and untyped items, and passes its status and
 * error to CareResult.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

import java.util.ArrayList

data class FavoritesResult (
    val count: Int?,
    val contextId: String?,
    val favorites: ArrayList<Any>?,
    val code: ServerStatus?,
    val error: String?,
    ) : CareResult (code, error, "")
