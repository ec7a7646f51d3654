/*
 * Base result carrying server status, error text and errorAbout, all nullable.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

open class CareResult(
        val statusCode: ServerStatus?,
        val errorStr: String?,
        val errorAbout: String?
)
