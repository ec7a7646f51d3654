/*
 * Loads the jobs and applicant shown on the guided home page and exposes them as Compose state. At
 * construction, init collects a one-shot flow that asks the query provider for the search text and
 * replaces uiState with the fetched jobs. The loaders throw ApiException on an error result; the
 * launching coroutine catches it and leaves the previous state in place. getApplicants follows the
 * same pattern for applicantItem, with one request running at a time.
 */
package com.drarivia.seeker.mhp.guided.withJob

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApplicantRequest
import api.ApplicantsApi
import api.JobsApi
import com.drarivia.sdk.caremodules.CareSdkClient
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.ApiException
import jobs.ApplicantItem
import jobs.CountBadge
import jobs.JobItem
import jobs.JobsUiState
import jobs.NoPaging
import jobsearch.JobSearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import result.ResultError
import result.ResultSuccess
import search.SearchQueryProvider
import tracking.MyHomePageTracker
import javax.inject.Inject

@HiltViewModel
class GMHPWithJobViewModel @Inject constructor(
    private val jobSearchRepository: JobSearchRepository,
    searchQueryProvider: SearchQueryProvider,
    private val jobsApi: JobsApi,
    private val applicantsApi: ApplicantsApi,
    private val tracker: MyHomePageTracker,
    private val sdk: CareSdkClient,
    private val logger: Logger,
) : ViewModel() {

    /**
     * Cold flow: each collection calls getQuery once and emits that single value, so init fetches
     * jobs once.
     */
    private val searchFlow: Flow<String> = flow {
        emit(searchQueryProvider.getQuery())
    }

    private val isLoadingFlow = MutableStateFlow(false)
    private val isRefreshingFlow = MutableStateFlow(false)

    var uiState by mutableStateOf(
        JobsUiState(
            jobs = emptyList(),
            jobNotificationCount = JobItem(),
            notificationCount = NoPaging
        )
    )
        private set

    var applicantItem by mutableStateOf(ApplicantItem())
        private set

    /**
     * Busy while either flag is set, e.g. loading false and refreshing true gives true.
     */
    val isLoadingUiState: Flow<Boolean> = combine(
        isLoadingFlow,
        isRefreshingFlow
    ) { isLoading, isRefreshing ->
        isLoading || isRefreshing
    }

    val _isReadyForSearchNextUiState = MutableLiveData<Boolean>(false)

    init {
        viewModelScope.launch {
            searchFlow.collectLatest {
                try {
                    // When loadJobs throws, this assignment is skipped and the initial empty job
                    // list stays.
                    uiState = loadJobs(it)
                } catch (e: ApiException) {
                    // keep the previous state when the request fails
                }
            }
        }
    }

    private suspend fun loadJobs(search: String): JobsUiState {
        val result = jobsApi.fetchJobs(
            radius = 10,
            scope = null,
            searchFragment = search
        )

        return when (result) {
            is ResultSuccess -> {
                // The first job is marked selected; with three jobs, indices 1 and 2 get
                // isSelected false.
                val items = result.data.mapIndexed { index, value ->
                    JobItem(entry = value, isSelected = index == 0)
                }
                val firstItem = if (items.isEmpty()) JobItem() else items.first()
                // Built from the current uiState, so any other fields of JobsUiState keep their
                // values.
                uiState.copy(
                    jobs = items,
                    jobNotificationCount = firstItem,
                    notificationCount = if (firstItem.entry.count > 0) {
                        CountBadge(firstItem.entry.count)
                    } else {
                        NoPaging
                    }
                )
            }
            is ResultError -> {
                logger.e("Api Error")
                throw ApiException()
            }
        }
    }

    /**
     * The latest applicants request, kept so the next getApplicants call can cancel it.
     */
    private var applicantsJob: Job? = null

    /**
     * Each call starts its own coroutine and cancels the previous one, so only the latest
     * request sets applicantItem.
     */
    fun getApplicants(jobId: String) {
        applicantsJob?.cancel()
        applicantsJob = viewModelScope.launch {
            try {
                applicantItem = loadApplicant(jobId)
            } catch (e: ApiException) {
                // keep the previous applicant when the request fails
            }
        }
    }

    private suspend fun loadApplicant(jobId: String): ApplicantItem {
        val result = applicantsApi.fetchApplicants(ApplicantRequest(jobId))

        return when (result) {
            is ResultSuccess -> {
                // An empty list yields a default ApplicantItem, so first() is never called on an
                // empty list.
                if (result.data.isEmpty()) {
                    ApplicantItem()
                } else {
                    // Every applicant is mapped but only the first becomes the result;
                    // interestLevel is turned into text.
                    result.data.map { applicant ->
                        ApplicantItem(
                            id = applicant.id,
                            address = applicant.address,
                            dueDate = applicant.dueDate,
                            job = applicant.job,
                            interestLevel = applicant.interestLevel.toString(),
                            finalPay = applicant.finalPay,
                            agencyFee = applicant.agencyFee,
                            lastMessage = applicant.lastMessage,
                            postedDate = applicant.postedDate,
                            posterAvatar = applicant.posterAvatar,
                            posterName = applicant.posterName
                        )
                    }.first()
                }
            }

            else -> {
                // Any non-success result is logged and thrown; getApplicants catches it and leaves
                // applicantItem unchanged.
                logger.e("Api Error")
                throw ApiException()
            }
        }
    }
}
