/*
 * Pairs a nullable server status and error strings with a nullable page.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class AttributePageResult(val statusCode: ServerStatus?, val errorStr : String?, val errorAbout : String?, val attributePage : AttributePage?) {
}
