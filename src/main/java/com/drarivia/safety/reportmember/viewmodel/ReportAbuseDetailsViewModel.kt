package com.drarivia.safety.reportmember.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attribute.result.ServerStatus
import com.drarivia.safety.reportmember.repository.ReportAbuseWebService
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * State of the report details screen: what is being reported (set by the screen from its extras)
 * and the report call. A sent report posts Unit on stateLiveData; a failed one posts its status on
 * errorTypeLiveData (the body's statusCode when it has one, else the HTTP code's, else
 * SERVER_NOT_REACHABLE).
 */
class ReportAbuseDetailsViewModel(private val webService: ReportAbuseWebService) : ViewModel() {
    var contentType: String = ""
    var abuseType: String = ""
    var abuseSubType: String = ""
    var contentId: String = ""
    var reportedMemberId: Long = 0L

    private val state = MutableLiveData<Unit>()
    private val errorType = MutableLiveData<ServerStatus>()
    val stateLiveData: LiveData<Unit> get() = state
    val errorTypeLiveData: LiveData<ServerStatus> get() = errorType

    fun onLinkClicked() {
        AnalyticsTracker.getInstance().trackEvent("Report Details Safety Link", "ContentType", contentType, false)
    }

    fun reportAbuse(details: String) {
        viewModelScope.launch {
            val status = try {
                val response = webService.reportAbuse(contentType, contentId, reportedMemberId, abuseType, abuseSubType, details)
                val body = (if (response.isSuccessful) response.body() else response.errorBody())?.string()
                val code = body?.let { runCatching { JSONObject(it).optInt("statusCode", response.code()) }.getOrNull() }
                    ?: response.code()
                ServerStatus.fromValue(code)
            } catch (e: Exception) {
                ServerStatus.SERVER_NOT_REACHABLE
            }
            if (status == ServerStatus.OK) {
                AnalyticsTracker.getInstance().trackEvent("Report Submitted", "AbuseType", abuseType, false)
                state.value = Unit
            } else {
                errorType.value = status
            }
        }
    }
}
