package com.drarivia.sdk.caremodules

/** Which page the review-providers screen shows: the form, or the thanks after a submit. */
enum class PageViewType {
    STANDALONE_FORM_VIEW,
    THANK_YOU_PAGE_VIEW
}
