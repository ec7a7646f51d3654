package com.drarivia.sdk.caremodules

/** What a review screen's component is built for; the review screens build theirs with none. */
class ReviewRequestOptions
