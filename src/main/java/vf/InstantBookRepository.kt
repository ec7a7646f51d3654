package vf

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.domain.models.InstantProviderMatchType
import network.ApiRequest

/**
 * The instant-book caregiver search the instant-book view model is built with: the caregivers who can be booked at
 * once near a ZIP code (enterprise/buc/instantBook/providers, the stand-in's own name).
 */
class InstantBookRepository {

    /** [done] hears the caregivers near [zip], or null when the server can't say. */
    fun loadProviders(zip: String, done: (List<InstantBookProvider>?) -> Unit) {
        ApiRequest("enterprise/buc/instantBook/providers", 1).apply { addParam("zip", zip) }.send(ResponseCallback { json, status, _, _ ->
            val list = json?.optJSONObject("data")?.optJSONArray("providers")
            done(if (status != ServerStatus.OK || list == null) null else (0 until list.length()).map {
                val p = list.getJSONObject(it)
                InstantBookProvider(p.optString("id"), p.optString("firstName"), p.optString("lastName"),
                    p.optString("lastInitials"), p.optString("profileImageUrl"), emptyList(), p.optString("city"),
                    p.optString("state"), p.optInt("experience"), p.optInt("familiesCaredFor"), emptyList(),
                    p.optString("bio"), InstantProviderMatchType.valueOf(p.optString("matchType", "FULL")), emptyList(), emptyList())
            })
        })
    }
}
