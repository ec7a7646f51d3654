package com.drarivia.reviews.submit

import com.drarivia.reviews.common.repository.Provider

/** The caregivers a member may review are the reviews' providers to review (review/providersToReview). */
typealias ProviderContacts = Provider
