package com.drarivia.reviews.details

/** A review action the server has answered; isActionComplete when it was kept. */
class ReviewSubmission(val isActionComplete: Boolean)
