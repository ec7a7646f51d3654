/*
 * Bundles a server status, city, state and zip code attribute, all of them nullable.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class AttributeZipCodeResult (val statusCode: ServerStatus?,
                                   val city: String?,
                                   val state: String?,
                                   val attributeValueZipCode: AttributeValueZipCode?)
