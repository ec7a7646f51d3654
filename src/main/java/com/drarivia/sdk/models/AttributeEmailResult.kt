/*
 * Pairs an optional server status with an optional exception message.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class AttributeEmailResult(val statusCode: ServerStatus?, val exception: String?)
