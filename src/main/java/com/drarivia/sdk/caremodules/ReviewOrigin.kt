package com.drarivia.sdk.caremodules

/**
 * Where the review flow was started from; the submit screen carries it through its extras and
 * saved state and hands it to the review post. No starter of this version sets one.
 */
enum class ReviewOrigin
