package com.drarivia.sdk.caremodules

/** How the reviewer knows the caregiver; value1 is the choice id the relation pills carry. */
enum class ProviderRelation(val value1: String) {
    WORKED_FOR_YOU("WORKED_FOR_YOU"),
    INTERVIEWED_WITH_YOU("INTERVIEWED_WITH_YOU"),
    OTHER("OTHER")
}
