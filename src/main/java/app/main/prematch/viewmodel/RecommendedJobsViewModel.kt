package app.main.prematch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.ServerStatus
import com.drarivia.prematch.common.model.ExternalJobAck
import com.drarivia.prematch.recommendation.model.PagedList
import com.drarivia.prematch.recommendation.model.RecommendedJobResponse
import com.squareup.moshi.Moshi
import network.ApiRequest
import network.CareRequestGroup

/**
 * The jobs recommended after an application to [jobId] (job/recommended, page by page), the external applications of the
 * jobs applied to on their company's site (job/externalApply) and the ids of every job applied to from the list. While
 * the success popup shows ([successDialogShowing]) a page is held back: [pageState] reads it, but it is delivered only
 * when the screen posts it again.
 */
class RecommendedJobsViewModel(private var jobId: Long, private val group: CareRequestGroup) : ViewModel() {
    /** The Hoopla screen's model: its job comes with [loadJobs]. */
    constructor(group: CareRequestGroup) : this(-1L, group)

    class Factory(private val jobId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RecommendedJobsViewModel(jobId, app.AppComponent.instance.jobsDataSource()) as T
    }

    var successDialogShowing = false
    var fetchStarted = false
    private var held: PagedList? = null
    private var page = 0
    private var loading = false
    private var lastPage = false

    val mutablePageState: MutableLiveData<PagedList> = object : MutableLiveData<PagedList>() {
        override fun getValue(): PagedList? = held ?: super.getValue()

        override fun setValue(value: PagedList?) {
            held = null
            super.setValue(value)
        }
    }
    val pageState: LiveData<PagedList> get() = mutablePageState
    val applied = MutableLiveData<Boolean>()
    val externalJobAck = MutableLiveData<ExternalJobAck>()
    val errorMessage = MutableLiveData<String>()
    val appliedJobIds = HashSet<Long>()

    private fun publish(state: PagedList) {
        if (successDialogShowing) held = state else mutablePageState.value = state
    }

    /** Asks for the next page, unless one is on its way or the last one came (a page with no jobs). */
    fun fetchRecommendedJobs() {
        if (loading || lastPage) return
        loading = true
        fetchStarted = true
        publish(PagedList.LOADING)
        val request = ApiRequest("job/recommended", 1)
        request.addParam(jobId, "jobId")
        request.addParam(page.toLong(), "page")
        request.send(group) { json, status, _, message ->
            loading = false
            val data = json?.optJSONObject("data")
            if (status != ServerStatus.OK || data == null) {
                publish(PagedList(state = com.drarivia.prematch.recommendation.model.State.FAILED))
                errorMessage.value = message
                return@send
            }
            val jobs = Moshi.Builder().build().adapter(RecommendedJobResponse::class.java).fromJson(data.toString())?.jobs.orEmpty()
            page++
            lastPage = jobs.isEmpty()
            publish(PagedList.success(jobs))
        }
    }

    /** The jobs recommended after an application to [jobId] (of the care type [serviceId]); a screen made again asks no more. */
    @Suppress("UNUSED_PARAMETER")
    fun loadJobs(jobId: Long, serviceId: String): LiveData<PagedList> {
        this.jobId = jobId
        if (!fetchStarted) fetchRecommendedJobs()
        return pageState
    }

    /**
     * Applies to a company's job on its own site: the server answers the site's address (the screen opens it), or, for
     * a job it took the application for itself, that it is sent ([applied]).
     */
    fun applyForJob(jobId: Long, userId: Long) {
        val request = ApiRequest("job/externalApply", 0)
        request.addParam(jobId, "jobId")
        request.addParam(userId, "memberId")
        request.send(group) { json, status, _, message ->
            val data = json?.optJSONObject("data")
            if (status != ServerStatus.OK || data == null) {
                errorMessage.value = message
                return@send
            }
            val url = data.optString("externalSiteURL")
            if (url.isEmpty()) {
                appliedJobIds.add(jobId)
                applied.value = true
            } else {
                externalJobAck.value = ExternalJobAck(url).also { it.jobId = jobId }
            }
        }
    }

    override fun onCleared() {
        group.cancelAll()
    }
}
