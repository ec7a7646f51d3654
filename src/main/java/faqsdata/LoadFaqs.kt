package faqsdata

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.features.specialist.faqs.viewmodel.SpecialistFaqsViewModel
import network.ApiRequest

/**
 * Loads the specialist requests' questions and answers as the server keeps them (enterprise/specialist/faqs, the
 * stand-in's own name) into the view model; without an answer there are none.
 */
fun SpecialistFaqsViewModel.loadFaqs() {
    ApiRequest("enterprise/specialist/faqs", 1).send(ResponseCallback { json, status, _, _ ->
        val list = json?.optJSONObject("data")?.optJSONArray("faqs")
        faqs.value = if (status == ServerStatus.OK && list != null) {
            List(list.length()) { list.getJSONObject(it).let { faq -> faq.optString("question") to faq.optString("answer") } }
        } else {
            emptyList()
        }
    })
}
