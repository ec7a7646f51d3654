/*
 * Pulls message strings out of error groups: all messages of one group, the first message overall,
 * or the first "general" message.
 */
package com.drarivia.graphql.apollo

fun CareErrorGroup.allErrors(): String{
    val builder = StringBuilder()
    this.errors?.let { errors ->
        builder.append(errors.values.flatten().joinToString("\n"))
    }
    return builder.toString()
}

fun List<CareErrorGroup?>?.getFirstError(): String? {
    try {
        // values.first() throws on an empty map and get(0) throws on an empty list; the catch
        // turns both into null.
        return this?.firstOrNull()?.errors?.values?.first()?.get(0)
    } catch (e: Exception) {
        // Empty error lists yield no message
    }
    return null
}

fun List<CareErrorGroup?>?.getGeneralError(): String? {
    try {
        // Returns null when the first group has no "general" key; first() throws on an empty list,
        // and that is caught too.
        return this?.firstOrNull()?.errors?.get("general")?.first()
    } catch (e: Exception) {
        // Empty error lists yield no message
    }
    return null
}
