/*
 * Extension helpers that turn an ApiResponse's error fields into text, preferring errorGroup
 * details over the plain error string.
 */
package com.drarivia.sdk.models

import com.drarivia.graphql.apollo.getFirstError
import com.drarivia.graphql.apollo.getGeneralError

fun ApiResponse<*>.allErrors(): String {
            val errors = StringBuilder()

            // Only the first group is read; its message lists are flattened and joined by
            // newlines, so [[a,b],[c]] gives a, b and c on separate lines.
            errorGroup?.firstOrNull()?.errors?.values?.flatten()?.joinToString("\n")?.let { errors.append(it) }

            if(errors.isEmpty()){
                // Appends nothing when error is also null.
                errors.append(error.orEmpty())
            }

            return errors.toString()
        }

fun ApiResponse<*>.firstError(): String? {
    return errorGroup?.getFirstError()
}

fun ApiResponse<*>.generalError(): String? {
    val errors = errorGroup?.getGeneralError()
    // Falls back to error when the general error is null or empty.
    return if(errors.isNullOrEmpty()){
        error
    }else{
        errors
    }
}
