package com.drarivia.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributePages
import com.drarivia.sdk.models.BackAction
import lookup.ZipCodeLookup
import network.ApiRequest
import network.CareRequestGroup
import org.json.JSONObject

/**
 * A seeker's enrollment steps: the attribute pages of the kind of care (asked of enrollment/seeker/setup), one shown
 * at a time, whose values are sent back (enrollment/seeker/setup) with the last page; and, on the sign-up map, the number of caregivers near
 * the ZIP code entered.
 */
class SeekerEnrollmentAttributesViewModel : ViewModel() {
    /** Set when the steps are reached from the sign-up map. */
    var isMapFlow = false

    val repository = Repository()

    /** The number of caregivers near the ZIP code, as the map shows it. */
    val providerCount = MutableLiveData<Int>()

    class Repository {
        val dataSource = DataSource()
    }

    /** What the server answered: the caregiver count (ProviderCountCallback). */
    class DataSource {
        val providerCountData = MutableLiveData<Int>()
    }

    var hoopla = false
    var requestToBook = false
    var zipCode = ""
    /** Set once the ZIP code screen may look a ZIP code up. */
    var isReady = false

    val errorMessage = MutableLiveData<String>()
    /** Set when the last page's values were taken. */
    val finished = MutableLiveData<Boolean>()
    /** Whether the pages came (true) or the server refused them (false). */
    val ready = MutableLiveData<Boolean>()
    val pageIndex = MutableLiveData(0)
    val pageLiveData = MutableLiveData<AttributePage>()
    val backOutState = MutableLiveData<BackAction>()
    val setupUseCase = SetupUseCase()
    lateinit var mAttributePages: AttributePages

    class SetupUseCase {
        val repository = SetupRepository()
    }

    /** The setup's answer: its data (the attribute pages), or the server's message. */
    class SetupRepository {
        val setupResponse = MutableLiveData<JSONObject>()
        var errorMessage: String? = null
    }

    fun restorePages(pages: AttributePages) {
        mAttributePages = pages
    }

    fun snapshotPages(): AttributePages = mAttributePages

    fun currentIndex(): Int = pageIndex.value ?: 0

    fun goToPage(index: Int) {
        pageIndex.value = index
        pageLiveData.value = mAttributePages.pages[index]
    }

    /** A page's action: its values checked, then the next page, or after the last the values sent. */
    fun onAction(group: CareRequestGroup) {
        val message = mAttributePages.pages[currentIndex()].isValid()
        if (message.isNotEmpty()) {
            errorMessage.value = message
        } else if (currentIndex() + 1 < mAttributePages.pages.size) {
            goToPage(currentIndex() + 1)
        } else {
            val request = ApiRequest("enrollment/seeker/setup", 0)
            request.addParam("attributes", mAttributePages.toJSON().toString())
            request.execute(group) { _, status, _, error ->
                if (status == ServerStatus.OK) finished.value = true else errorMessage.value = error
            }
        }
    }

    /** Back goes to the page before, or, on the first page or one that says so, out of the steps. */
    fun onBackPress() {
        val page = mAttributePages.pages[currentIndex()]
        when {
            page.mBackAction == BackAction.NONE -> {}
            page.mBackAction == BackAction.BACK_OUT || currentIndex() == 0 -> backOutState.value = BackAction.BACK_OUT
            page.mBackAction == BackAction.GO_TO ->
                goToPage(mAttributePages.pages.indexOfFirst { it.mPageId == page.mBackActionString }.coerceAtLeast(0))
            else -> goToPage(currentIndex() - 1)
        }
    }

    /** The city and state of a ZIP code (util/cityStateZipByZip). */
    fun lookupLocation(group: CareRequestGroup, zipCode: String): LiveData<LocationLookupResult> {
        val result = MutableLiveData<LocationLookupResult>()
        ZipCodeLookup.lookup(zipCode, group) { status, city, state, _ -> result.value = LocationLookupResult(status, city, state) }
        return result
    }

    /** A ZIP code's look-up: its status and, when OK, its city and state. */
    class LocationLookupResult(val severity: ServerStatus, val city: String?, val state: String?)
}
