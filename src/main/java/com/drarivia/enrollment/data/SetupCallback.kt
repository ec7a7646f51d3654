package com.drarivia.enrollment.data

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enrollment.viewmodel.SeekerEnrollmentAttributesViewModel
import org.json.JSONObject

/** Hears the seeker setup's answer: its data goes to the repository, or, on a refusal, the server's message. */
class SetupCallback(private val repository: SeekerEnrollmentAttributesViewModel.SetupRepository) : ResponseCallback {
    override fun onResponse(json: JSONObject?, status: ServerStatus, field: String?, message: String?) {
        repository.errorMessage = if (status == ServerStatus.OK) null else message
        repository.setupResponse.value = if (status == ServerStatus.OK) json?.optJSONObject("data") else null
    }
}
