package vf

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.domain.models.Availability
import com.drarivia.enterprisebenefits.domain.models.Highlight
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.domain.models.InstantProviderMatchType
import network.ApiRequest
import org.json.JSONObject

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
                    p.optString("lastInitials"), p.optString("profileImageUrl"),
                    p.objects("availability").map { Availability(it.optString("startTime"), it.optString("endTime"), it.optString("startDate"), it.optString("endDate")) },
                    p.optString("city"),
                    p.optString("state"), p.optInt("experience"), p.optInt("familiesCaredFor"), p.texts("ageGroupExperience"),
                    p.optString("bio"), InstantProviderMatchType.valueOf(p.optString("matchType", "FULL")),
                    p.objects("highlights").map { Highlight(it.optString("highlight"), it.optString("helpText"), it.optString("iconId")) },
                    p.texts("careHistory"))
            })
        })
    }
}

/** The texts of the array [name], none where it has none. */
private fun JSONObject.texts(name: String) = optJSONArray(name).let { list -> (0 until (list?.length() ?: 0)).map { list!!.optString(it) } }

/** The objects of the array [name], none where it has none. */
private fun JSONObject.objects(name: String) = optJSONArray(name).let { list -> (0 until (list?.length() ?: 0)).map { list!!.getJSONObject(it) } }
