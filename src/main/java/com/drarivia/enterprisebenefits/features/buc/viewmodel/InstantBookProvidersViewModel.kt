package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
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
