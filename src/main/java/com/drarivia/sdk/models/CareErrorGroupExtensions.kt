/*
 * Extracts messages from CareErrorGroup values; allErrors joins all of them with newlines, and the
 * getters return null on any failure.
 */
@file:JvmName("CareErrorGroupKt")

package com.drarivia.sdk.models

fun CareErrorGroup.allErrors(): String =
    StringBuilder().apply {
        errors?.let { error ->
            append(error.values.flatMap { it.map { s -> s } }.joinToString("\n"))
        }
    }.toString()

val List<CareErrorGroup>?.firstError: String?
    get() = try {
        // The catch turns first() on an empty map, or get(0) on an empty list, into null.
        this@firstError?.firstOrNull()?.errors?.values?.first()?.get(0)
    } catch (ex: Exception) {
        null
    }

val List<CareErrorGroup>?.generalError: String?
    get() = try {
        this@generalError?.firstOrNull()?.errors?.get("general")?.first()
    } catch (ex: Exception) {
        null
    }
