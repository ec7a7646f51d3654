package viewmodel

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppComponent
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.caremodules.Member
import org.json.JSONObject

/**
 * The Hoopla background check's plan choice (step 4): asks the server for the plans it offers on the caregiver
 * (backgroundcheck/options), keeps them by id, and the plan last shown is the one its button orders: the plans are
 * asked again for that plan's current status and, unless its check is pending, the card step opens with it.
 */
class HooplaBgcSelectPlanViewModel : ViewModel() {
    var providerId: Long = -1L
    var providerLocation: String? = null
    var memberProfile: Member.Profile? = null
    var providerProfile: ProviderProfile? = null
    val showProgress = MutableLiveData<Boolean>()
    private val plans = LinkedHashMap<String, BackgroundCheckOption>()
    private var shown: BackgroundCheckOption? = null

    fun loadPlans(): LiveData<List<BackgroundCheckOption>> {
        val loaded = MutableLiveData<List<BackgroundCheckOption>>()
        askPlans { loaded.value = it }
        return loaded
    }

    fun findPlanForId(id: String): BackgroundCheckOption? = plans[id]?.also { shown = it }

    fun loadStatus(): LiveData<BackgroundCheckOption> {
        val status = MutableLiveData<BackgroundCheckOption>()
        val id = shown?.type ?: return status
        askPlans {
            val plan = plans[id] ?: return@askPlans
            status.value = plan
            if (plan.mStatus == "PENDING") return@askPlans
            val context = AppComponent.instance
            val card = Intent().setClassName(context, "com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity")
                .putExtra("background_check_option", plan).putExtra("option_id", plan.type).putExtra("option_status", plan.mStatus)
            context.startActivity(card.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return status
    }

    private fun askPlans(done: (List<BackgroundCheckOption>) -> Unit) {
        val request = ServerRequest("backgroundcheck/options", 1)
        request.addLongParam(providerId, "providerId")
        showProgress.value = true
        request.send(RequestQueue()) { json, status, _, message ->
            showProgress.value = false
            if (status != ServerStatus.OK) {
                Toast.makeText(AppComponent.instance, message, Toast.LENGTH_LONG).show()
                return@send
            }
            val list = json.optJSONObject("data")?.optJSONArray("backgroundCheckOptionsList")
            plans.clear()
            for (i in 0 until (list?.length() ?: 0)) list!!.optJSONObject(i)?.let { plans[it.optString("id")] = option(it) }
            done(plans.values.toList())
        }
    }

    /** One plan of the answer, as BackgroundCheckOptions names its fields (id, amount, label as the button's text). */
    private fun option(plan: JSONObject) = BackgroundCheckOption().apply {
        type = plan.optString("id")
        fee = plan.optDouble("amount", 0.0)
        title = plan.optString("title")
        mDescription = plan.optString("description")
        val detail = plan.optJSONArray("detail")
        mDetail = ArrayList((0 until (detail?.length() ?: 0)).map { detail!!.optString(it) })
        mButtonText = plan.optString("label")
        mStatus = plan.optString("status")
    }
}
