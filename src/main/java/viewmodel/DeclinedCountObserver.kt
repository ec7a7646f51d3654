package viewmodel

import network.CareRequestGroup

/** Hears the number of a job's declined applicants and hands it to the list's view model. */
class DeclinedCountObserver(val jobId: Long, val viewModel: ApplicantsViewModel, val group: CareRequestGroup) {
    fun onCount(count: Int) {
        viewModel.countData.value = count
    }
}
