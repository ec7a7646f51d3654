package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import g.HashUtil
import vf.InstantBookRepository

class InstantBookProvidersViewModel(val repository: InstantBookRepository) : ViewModel() {

    private val providersLive = MutableLiveData<Any>()
    val providersLiveData = providersLive

    private val loadingLive = MutableLiveData<Boolean>()
    val loadingLiveData = loadingLive

    private val errorLive = MutableLiveData<Any>()
    val errorLiveData = errorLive

    var bucInputObject: BucInputObject? = null

    constructor() : this(InstantBookRepository())

    /** The booking searched for, its schedule as shown, and the search (place and schedule) above the list. */
    var bucInput: BucInputObject? = null
    val scheduleText = MutableLiveData<String>()
    val searchSummary = MutableLiveData<String>()

    /** The caregivers found, and whether the search is running. */
    val providers = MutableLiveData<List<InstantBookProvider>>()
    val isLoading = MutableLiveData<Boolean>()

    /** Searches the caregivers near the booking's ZIP code. */
    fun loadProviders() {
        val input = bucInput ?: return
        searchSummary.value = listOf(input.zipDescription.ifEmpty { input.zipCode }, scheduleText.value ?: "")
            .filter { it.isNotEmpty() }.joinToString(", ")
        isLoading.value = true
        repository.loadProviders(input.zipCode) { found ->
            isLoading.value = false
            providers.value = found ?: emptyList()
        }
    }

    /** Searches again for the booking [input] as it came back changed. */
    fun refreshProviders(input: BucInputObject) {
        bucInput = input
        loadProviders()
    }

    /** A caregiver tapped is chosen for the booking, or no longer chosen when it was. */
    fun onProviderSelected(provider: InstantBookProvider) {
        val chosen = bucInput?.selectedProviders ?: return
        if (!chosen.remove(provider)) chosen.add(provider)
    }



    /**
     * screen_name and user_flow are fixed for this screen. cta_text is added to the same JSON
     * object before it is tracked.
     */
    fun trackCtaClick(ctaText: String) {
        AnalyticsTracker.getInstance().trackEvent(
                "CTA Interacted", HashUtil.jsonObjectOf(
                "screen_name", "BUC IB Provider Search Results", "user_flow", "Childcare BUC"
        ).apply {
            put("cta_text", ctaText)
        }
        )
    }
}
