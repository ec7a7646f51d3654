package com.drarivia.reviews.submit

import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.common.repository.SetupReview
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import res.StringIds
import reviews.SelectionListener

/** The provider the review form is for: their id, name, photo and care types, then the form, once. */
fun SubmitReviewActivity.showProvider(profile: ProviderProfile) {
    providerProfile = profile
    providerId = profile.id
    providerName = profile.name
    providerUrl = profile.photoUrl
    serviceNames.clear()
    if (profile.services.size > 1) serviceNames.addAll(profile.services) else serviceNames.add(profile.serviceType.value)
    providerFirstName = profile.name.split(" ")[0]
    title = String.format(getString(StringIds.write_a_review), providerFirstName)
    if (!formPopulated) populateForm()
}

/**
 * A review asked for by a short name: the server sets the review up for it (naming the provider), then the
 * provider's profile is loaded and handed to the listener (null when it can't be had).
 */
suspend fun SubmitReviewActivity.loadProviderProfileIntoBooking(listener: SelectionListener) {
    val setup = ReviewsModule.repository().setupReview(providerShortName!!, providerId)
    val id = ((setup as? NetworkResponse.Success)?.data as? SetupReview)?.providerId ?: providerId
    listener.onProviderLoaded(viewModel.fetchProvider(id, defaultCareRequestGroup()))
}
