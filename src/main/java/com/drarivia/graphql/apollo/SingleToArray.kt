/*
 * Moshi qualifier for the errors field; runtime retention lets Moshi find it reflectively.
 */
package com.drarivia.graphql.apollo

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
internal annotation class SingleToArray
