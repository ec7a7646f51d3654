package com.drarivia.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributePages
import com.drarivia.sdk.models.BackAction
import network.ApiRequest
import network.CareRequestGroup

/**
 * A caregiver's experience pages (asked of enrollment/provider/setup for the kind of care), one shown at a time; the
 * values of all are sent back with the last, and the sign-up goes on (reloadConfigs). Also the number of families
 * near the caregiver's ZIP code and the rate caregivers there ask.
 */
class ProviderProfileExperienceAttributesViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    /** Set once the pages' values were taken: the sign-up goes on. */
    val reloadConfigs = MutableLiveData<Boolean>()
    val attributePagesLoaded = MutableLiveData<Boolean>()
    val sitterRate = MutableLiveData<Int>()
    val backAction = MutableLiveData<BackAction>()
    lateinit var mAttributePages: AttributePages
    private var pageIndex = 0
    private var currentPage: MutableLiveData<AttributePage>? = null
    private var serviceId = ""
    private var zipCode = ""

    fun getAttributePageData(group: CareRequestGroup, serviceId: String) {
        this.serviceId = serviceId
        ApiRequest("enrollment/provider/setup/$serviceId", 1).execute(group) { json, status, _, message ->
            if (status == ServerStatus.OK && json?.optJSONObject("data") != null) {
                setAttributePages(AttributePages(json.getJSONObject("data")))
                attributePagesLoaded.value = true
            } else {
                errorMessage.value = message
            }
        }
    }

    fun setAttributePages(pages: AttributePages) {
        mAttributePages = pages
    }

    fun setZipCode(zipCode: String) {
        this.zipCode = zipCode
    }

    fun getCurrentPageIndex(): Int = pageIndex

    fun goToPage(index: Int) {
        pageIndex = index
        currentPage?.value = mAttributePages.pages[index]
    }

    /** The screen's page data, given the page shown now. */
    fun bindCurrentAttributePage(liveData: MutableLiveData<AttributePage>) {
        currentPage = liveData
        goToPage(pageIndex)
    }

    /** A page's action: its values checked, then the next page, or after the last the values sent. */
    fun onAction(group: CareRequestGroup) {
        val message = mAttributePages.pages[pageIndex].isValid()
        if (message.isNotEmpty()) {
            errorMessage.value = message
        } else if (pageIndex + 1 < mAttributePages.pages.size) {
            goToPage(pageIndex + 1)
        } else {
            val request = ApiRequest("enrollment/provider/setup/$serviceId", 0)
            request.addParam("attributes", mAttributePages.toJSON().toString())
            request.execute(group) { _, status, _, error ->
                if (status == ServerStatus.OK) reloadConfigs.value = true else errorMessage.value = error
            }
        }
    }

    /** Back goes to the page before; on the first page, or one that says so, it backs out. */
    fun handleBackPressed() {
        val page = mAttributePages.pages[pageIndex]
        when {
            page.mBackAction == BackAction.NONE -> {}
            page.mBackAction == BackAction.BACK_OUT || pageIndex == 0 -> backAction.value = BackAction.BACK_OUT
            else -> goToPage(pageIndex - 1)
        }
    }

    /** A member on the lite experience becomes a caregiver of the kind of care (enroll/lite/upgrade). */
    fun initiateUpgradeRequest(group: CareRequestGroup, serviceId: String) {
        val request = ApiRequest("enroll/lite/upgrade", 0)
        request.addParam("serviceId", serviceId)
        request.execute(group) { _, status, _, message -> if (status != ServerStatus.OK) errorMessage.value = message }
    }

    /** The hourly rate caregivers near the ZIP code ask for the kind of care (enrollment/provider/parameters). */
    fun initiateGetParameters(group: CareRequestGroup, zipCode: String?, serviceId: String) {
        val request = ApiRequest("enrollment/provider/parameters", 1)
        request.addParam("zipCode", zipCode ?: "")
        request.addParam("serviceId", serviceId)
        request.execute(group) { json, status, _, _ ->
            if (status == ServerStatus.OK) sitterRate.value = json?.optJSONObject("data")?.optInt("rate") ?: 0
        }
    }

    /** The number of families within radius miles of the ZIP code (enrollment/seeker/count). */
    fun nearbyCount(group: CareRequestGroup, serviceId: String, zipCode: String?, radius: Int): LiveData<Int> {
        val count = MutableLiveData<Int>()
        val request = ApiRequest("enrollment/seeker/count", 1)
        request.addParam("zipCode", zipCode ?: "")
        request.addParam("serviceId", serviceId)
        request.addParam(radius.toLong(), "radius")
        request.execute(group) { json, status, _, _ ->
            if (status == ServerStatus.OK) count.value = json?.optJSONObject("data")?.optInt("count") ?: 0
        }
        return count
    }
}
