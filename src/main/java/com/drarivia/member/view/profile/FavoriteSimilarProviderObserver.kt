/*
 * Forwards the result of a favorite toggle to the profile fragment, which is looked up by id on
 * every change rather than held, so if no such fragment is found the result is dropped.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.SimilarCaregiver
import shared.app.pattern.form.binding.AttributeBinder
import shared.app.profile.IdRes
import shared.platform.profile.events.FavoriteSimilarResult

class FavoriteSimilarProviderObserver(private val outer: ProfileEventObserver, private val caregiver: SimilarCaregiver) : Observer<FavoriteSimilarResult> {
    override fun onChanged(value: FavoriteSimilarResult) {
        val fragment = outer.activity.supportFragmentManager.findFragmentById(IdRes.provider_profile_view) as ProviderProfileViewFragment?
        fragment?.updateSimilarCaregiverFavoriteState(AttributeBinder.AttributeMode.VIEW, caregiver, value)
    }
}
