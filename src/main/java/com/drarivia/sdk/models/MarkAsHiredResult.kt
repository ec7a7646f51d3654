/*
 * Carries the hired provider record together with the server status and error message.
 */
package com.drarivia.sdk.models

import care.model.BaseRecord
import app.attribute.result.ServerStatus

data class MarkAsHiredResult(
    val hiredProvider: BaseRecord?,
    val code: ServerStatus?,
    var error: String?): CareResult(code, error, "")
