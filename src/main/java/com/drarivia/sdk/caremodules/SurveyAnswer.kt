package com.drarivia.sdk.caremodules

/** A yes/no answer of the review survey, UNSELECTED until the reviewer picks one. */
enum class SurveyAnswer {
    YES,
    NO,
    UNSELECTED
}
