/*
 * Carries optional background check reports and passes the status code, error and about text on to
 * CareResult.
 */
package com.drarivia.sdk.models

import app.member.SerializableBase
import app.attribute.result.ServerStatus

data class BackgroundCheckStateResult(val reports: SerializableBase? = null,
                                      val code: ServerStatus?,
                                      val error: String?,
                                      val about: String?
) : CareResult(code, error,about)
