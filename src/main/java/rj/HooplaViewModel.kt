/*
 * Fetches the seeker pricing plans over OkHttp and publishes either the list of plan objects or an
 * error string as LiveData. The request is queued on the given CareRequestGroup. OkHttp callbacks
 * run off the main thread, so each result is posted to a main-looper Handler before any LiveData
 * value is set.
 */
package rj

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources.AppContextHolder
import network.CareRequestGroup
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The seeker rate card's plans: the subscription packages the server offers (seeker/upgrade/pricingPlans), in the
 * order asked for, or the error text.
 */
class HooplaViewModel : ViewModel() {
    val error = MutableLiveData<String>()
    val subscriptionPackages = MutableLiveData<List<JSONObject>>()

    fun getSubscriptionPackages(activity: Activity, group: CareRequestGroup, sort: String) {
        val main = Handler(Looper.getMainLooper())
        // The sort value is URL-encoded so that spaces or '&' cannot break the query.
        val request = Request.Builder().url(AppContextHolder.getBaseUrl() + "seeker/upgrade/pricingPlans?sort=" + java.net.URLEncoder.encode(sort, "UTF-8")).build()
        group.enqueue(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { error.value = e.message }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so it is read before closing; a missing body
                // becomes "", which then fails to parse.
                val text = response.body?.string().orEmpty()
                response.close()
                // Text that does not parse gives null instead of throwing, and so ends in the
                // error branch.
                val answer = runCatching { JSONObject(text) }.getOrNull()
                val plans = answer?.optJSONObject("data")?.optJSONArray("plans")
                main.post {
                    // The body's statusCode decides, falling back to the HTTP code when that key
                    // is absent; for example, HTTP 200 with statusCode 500 is an error.
                    if (answer?.optInt("statusCode", response.code) == 200 && plans != null) {
                        subscriptionPackages.value = (0 until plans.length()).map { plans.getJSONObject(it) }
                    } else {
                        // The errors array is shown as raw JSON text; if there is none, a 404
                        // gives "Error 404".
                        error.value = answer?.optJSONArray("errors")?.toString() ?: "Error ${response.code}"
                    }
                }
            }
        })
    }
}
