package wk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.prematch.viewmodel.RecommendedJobsViewModel

/** Hands the Hoopla recommended jobs screen its one model. */
class RecommendedJobsRepository(private val viewModel: RecommendedJobsViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
}
