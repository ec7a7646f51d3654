package app.main.payments.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.sdk.caremodules.provider.PricingPlan
import data.PlanRepository
import network.ApiRequest
import remote.PlanCallback

/**
 * The caregiver's rate card: the premium plans (provider/upgrade/pricingPlans) as [data], or the server's message as
 * [error] when they can't be had; [pageState] is [LOADING] until the answer is in, then [LOADED]. [action] is what the
 * member asked for: [SHOW_PREMIUM] opens or closes the premium panel, [UPGRADE] buys [selectedPlan].
 */
class ProviderRateCardViewModel : ViewModel() {
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProviderRateCardViewModel() as T
    }

    private val repository = PlanRepository()
    val pageState = MutableLiveData<Int>()
    val error = MutableLiveData<String>()
    val action = MutableLiveData<Int>()
    val data = MediatorLiveData<List<PricingPlan>>()
    var selectedPlan: PricingPlan? = null

    init {
        pageState.value = LOADING
        data.addSource(repository.api.pricingPlansResult) { answer ->
            pageState.value = LOADED
            @Suppress("UNCHECKED_CAST")
            if (answer is List<*>) data.value = answer as List<PricingPlan> else error.value = answer as String
        }
        ApiRequest("provider/upgrade/pricingPlans", 1).send(PlanCallback(repository.api, 9))
    }

    fun select(plan: PricingPlan) {
        selectedPlan = plan
        action.value = UPGRADE
    }

    fun togglePremium() {
        action.value = SHOW_PREMIUM
    }

    companion object {
        const val LOADING = 0
        const val LOADED = 1
        const val SHOW_PREMIUM = 1
        const val UPGRADE = 2
    }
}
