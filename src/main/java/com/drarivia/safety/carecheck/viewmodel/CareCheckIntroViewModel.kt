package com.drarivia.safety.carecheck.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import com.drarivia.safety.carecheck.model.CareCheckStatus
import com.drarivia.safety.carecheck.model.SSNModel
import com.google.gson.Gson
import network.ApiRequest
import network.CareRequestGroup
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The CareCheck introduction's state: the caregiver's status as last loaded, the loading dialog, and the check's
 * creation (successEvent once the server made it, reEntryEvent with its message when the caregiver must enter the
 * details again). provider/careCheck/create is this file's own name for the creation, as the code doesn't name it.
 */
class CareCheckIntroViewModel : ViewModel() {
    val repository = CareCheckRepository()
    var careCheckStatus: CareCheckStatus? = null
    val isLoading = MutableLiveData<Boolean>()
    val dialogState: LiveData<Boolean> get() = isLoading
    val successEvent = MutableLiveData<Any?>()
    val reEntryEvent = MutableLiveData<Any?>()

    suspend fun createCareCheck() {
        val message = suspendCoroutine<String?> { answer ->
            ApiRequest("provider/careCheck/create", 0).send { _: JSONObject?, status: ServerStatus?, _: String?, error: String? ->
                answer.resume(if (status == ServerStatus.OK) null else error ?: "")
            }
        }
        isLoading.value = false
        if (message == null) successEvent.value = careCheckStatus else reEntryEvent.value = message
    }

    /** The caregiver's CareCheck status from the server, as a result with the server's code and message. */
    class CareCheckRepository {
        fun loadCareCheckStatus(group: CareRequestGroup, path: String): LiveData<SSNModel.CareCheckStatusResult> {
            val result = MutableLiveData<SSNModel.CareCheckStatusResult>()
            ApiRequest(path, 1).execute(group) { json: JSONObject?, status: ServerStatus?, _: String?, message: String? ->
                val data = json?.optJSONObject("data")
                val careCheck = if (status == ServerStatus.OK && data != null) {
                    Gson().fromJson(data.toString(), CareCheckStatus::class.java)
                } else null
                result.value = SSNModel.CareCheckStatusResult(status, message, null, careCheck)
            }
            return result
        }
    }
}
