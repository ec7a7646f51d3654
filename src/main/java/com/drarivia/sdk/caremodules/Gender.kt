package com.drarivia.sdk.caremodules

/**
 * A member's gender as the API writes it ("M" or "F"); NONE when absent or unknown.
 */
enum class Gender(private val value: String) {
    NONE(""),
    MALE("M"),
    FEMALE("F");

    fun apiValue(): String = value

    companion object {
        @JvmStatic
        fun getGenderStatus(value: String): Gender = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
