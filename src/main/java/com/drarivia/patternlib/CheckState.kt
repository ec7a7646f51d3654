package com.drarivia.patternlib

/** The tag a yes/no answer view and its buttons carry: whether an answer is picked. */
enum class CheckState {
    CHECKED,
    UNCHECKED
}
