package com.drarivia.patternlib

/** The answer a review's yes/no question (ViewsReviewsMicroAttributes) holds; NONE until one is tapped. */
enum class MicroAttributeAnswer {
    YES,
    NO,
    NONE
}
