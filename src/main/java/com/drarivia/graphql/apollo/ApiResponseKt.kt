/*
 * Turns an ApiResponse's error fields into display text, preferring the structured errorGroup and
 * falling back to the plain error string.
 */
package com.drarivia.graphql.apollo

fun ApiResponse<*>.firstError(): String? {
    return this.errorGroup?.getFirstError()
}

fun ApiResponse<*>.generalError(): String? {
    val generalError = errorGroup?.getGeneralError()
    // For example, a "general" message of "" or no groups at all returns error instead.
    return if (generalError.isNullOrEmpty()) this.error else generalError
}

fun ApiResponse<*>.allErrors(): String {
    val builder = StringBuilder()
    this.errorGroup?.firstOrNull()?.let { errorGroup ->
        errorGroup.errors?.let { errors ->
            builder.append(errors.values.flatten().joinToString("\n"))
        }
    }

    if (builder.isEmpty()) {
        // If error is null, nothing is appended.
        builder.append(this.error.orEmpty())
    }

    return builder.toString()
}
