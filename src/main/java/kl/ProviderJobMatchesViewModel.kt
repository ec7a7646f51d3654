package kl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.AppComponent
import app.attribute.result.ServerStatus
import com.drarivia.prematch.common.model.JobMatchesAction
import com.drarivia.prematch.common.model.JobMatchesItem
import com.drarivia.prematch.common.model.JobMatchesKeeperData
import com.drarivia.prematch.common.model.JobMatchesKeeperItem
import graphql.GraphQLData
import kotlinx.coroutines.launch
import network.ApiRequest

/**
 * The caregiver's job matches (provider/jobMatches): the list as the screen shows it, kept too as the app's job
 * matches (AppComponent's keeper), so that the other job screens know a matched job.
 */
class ProviderJobMatchesViewModel : ViewModel() {
    val messages = MutableLiveData<String>()
    val errors = MutableLiveData<String>()
    val jobMatches = MutableLiveData<List<JobMatchesItem>>()
    val actions = MutableLiveData<JobMatchesAction>()

    /** Asks for the matches; the list comes in jobMatches, a failure's message in errors. */
    fun loadJobMatches() {
        ApiRequest("provider/jobMatches", 1).send { json, status, _, message ->
            if (status != ServerStatus.OK || json == null) {
                errors.value = message
                return@send
            }
            val answer = GraphQLData.from(json)
            viewModelScope.launch {
                val items = JobMatchesItem.jobMatchesItems(this@ProviderJobMatchesViewModel, answer)
                AppComponent.instance?.get()?.jobMatchProvider?.keeper = JobMatchesKeeperData(items.size,
                    ArrayList(items.map { JobMatchesKeeperItem(it.id, it.jobId.toString(), it.jobId) }))
                jobMatches.value = items
            }
        }
    }

    /** How far the invitation's job is from the caregiver, in miles, as the answer tells it (0 when it doesn't). */
    fun fetchDistance(item: GraphQLData.Invitation): Double = item.distance ?: 0.0
}

class ProviderJobMatchesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = ProviderJobMatchesViewModel() as T
}
