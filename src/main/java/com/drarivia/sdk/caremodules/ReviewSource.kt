package com.drarivia.sdk.caremodules

/**
 * The screen a review was written from, as the review API takes it in "reviewSource".
 */
enum class ReviewSource(private val value: String) {
    STANDALONE_FORM("STANDALONE_FORM"),
    PROVIDER_PROFILE("PROVIDER_PROFILE");

    fun apiValue(): String = value
}
