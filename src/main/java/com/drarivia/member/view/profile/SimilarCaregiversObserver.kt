/*
 * Refreshes the fragment's similar caregivers section in VIEW mode on each list change without
 * reading the list; a null fragment skips it.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.SimilarCaregiver
import shared.app.pattern.form.binding.AttributeBinder

class SimilarCaregiversObserver(private val fragment: ProviderProfileViewFragment?) : Observer<ArrayList<SimilarCaregiver>?> {
    override fun onChanged(value: ArrayList<SimilarCaregiver>?) {
        fragment?.updateSimilarCaregivers(AttributeBinder.AttributeMode.VIEW)
    }
}
