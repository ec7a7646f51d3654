package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import org.json.JSONObject
import vf.BucOptionsRepository

class BucOptionsViewModel(
    private val repository: BucOptionsRepository
) : ViewModel() {

    // State flags
    var isLoading: Boolean = false
    var hasError: Boolean = false
    var isReady: Boolean = false

    // LiveData for UI observation
    private val clientLiveData = MutableLiveData<Any>()
    val clientLiveDataView: LiveData<Any> = clientLiveData
    private val optionsLiveData = MutableLiveData<Any>()
    val optionsLiveDataView: LiveData<Any> = optionsLiveData
    private val childLiveData = MutableLiveData<Any>()
    val childLiveDataView: LiveData<Any> = childLiveData
    private val loadingLiveData = MutableLiveData<Any>()
    val loadingLiveDataView: LiveData<Any> = loadingLiveData
    private val errorLiveData = MutableLiveData<Any>()
    val errorLiveDataView: LiveData<Any> = errorLiveData

    // Data holders
    var client: EnterpriseClientModel? = null
    var childList: ArrayList<EnterpriseChildObject> = ArrayList()


    /**
     * Sends a "CTA Interacted" analytics event. The screen and flow names are fixed, so only the
     * button text varies between calls.
     */
    fun trackCtaClick(ctaText: String) {
        val tracker = AnalyticsTracker.getInstance()
        val properties = JSONObject()
        properties.put("screen_name", "BUC Available Options")
        properties.put("user_flow", "Childcare BUC")
        properties.put("cta_text", ctaText)
        tracker.trackEvent("CTA Interacted", properties)
    }
}
