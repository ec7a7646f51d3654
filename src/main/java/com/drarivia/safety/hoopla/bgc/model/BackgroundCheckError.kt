/*
 * Throwable carrying its message and a mutable status, ERROR by default.
 */
package com.drarivia.safety.hoopla.bgc.model

import app.attribute.result.ServerStatus as ResponseStatus

class BackgroundCheckError(val errorMsg: String, var statusCode: ResponseStatus = ResponseStatus.ERROR) : Throwable(errorMsg)
