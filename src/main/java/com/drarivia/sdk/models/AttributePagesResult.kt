/*
 * Pairs a nullable server status and error strings with nullable pages.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class AttributePagesResult(val statusCode: ServerStatus?, val errorStr : String?, val errorAbout : String?, val attributePages : AttributePages?) {
}
