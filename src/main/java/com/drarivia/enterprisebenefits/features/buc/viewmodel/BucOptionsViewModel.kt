package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.enterprisebenefits.domain.models.BucCenterObject
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import org.json.JSONObject
import rc.StringIds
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

    constructor() : this(BucOptionsRepository())

    /** The centers near the booking's ZIP code, and how many there are (the screen's matches). */
    val centers = ArrayList<BucCenterObject>()
    val matchesCount = MutableLiveData<Int>()

    /** The plan's co-pays as the screen shows them: at a center, at home, and a day at home in all. */
    val inCenterCoPay = MutableLiveData<String>()
    val inHomeCoPay = MutableLiveData<String>()
    val inHomeTotalEstimatedCopay = MutableLiveData<String>()

    /** Told each time isLoading or hasError changes. */
    val sectionsVisibility = MutableLiveData<Unit>()

    private var myZip = ""

    /** Takes the member's own ZIP code from the session, searched by when the booking has none. */
    fun refreshMyZip() {
        myZip = (SessionState.getInstance() as SessionState).zipcode ?: ""
    }

    /** Loads the member's plan, then the centers near [input]'s ZIP code; a plan the server can't give is an error. */
    fun initialCalls(input: BucInputObject) {
        isLoading = true
        sectionsVisibility.value = Unit
        repository.loadClient { plan ->
            client = plan
            if (plan == null) {
                isLoading = false
                hasError = true
                sectionsVisibility.value = Unit
                return@loadClient
            }
            val context = CareBaseApplication.singleton()
            fun money(fee: String, times: Int = 1) = "$" + ((fee.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO) * times.toBigDecimal()).setScale(2, java.math.RoundingMode.HALF_UP)
            fun unit(unit: CreditUnit) = context.getString(if (unit == CreditUnit.HOURLY) StringIds.unit_hour else StringIds.unit_day)
            inCenterCoPay.value = context.getString(StringIds.buc_options_trusted_centers_rate, money(plan.inCenterFee), unit(plan.inCenterUnit))
            inHomeCoPay.value = context.getString(StringIds.in_home_care_subHeader, money(plan.inHomeFee), unit(plan.inHomeUnit))
            inHomeTotalEstimatedCopay.value = context.getString(StringIds.in_home_care_estimated_co_pay,
                money(plan.inHomeFee, if (plan.inHomeUnit == CreditUnit.HOURLY) plan.inHomeMaxHours else 1))
            repository.loadCenters(input.zipCode.ifEmpty { myZip }) { found ->
                centers.clear()
                found?.let { centers.addAll(it) }
                matchesCount.value = centers.size
                isLoading = false
                hasError = found == null
                isReady = true
                sectionsVisibility.value = Unit
            }
        }
    }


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
