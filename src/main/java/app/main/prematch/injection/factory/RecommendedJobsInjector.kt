package app.main.prematch.injection.factory

import app.main.prematch.viewmodel.RecommendedJobsViewModel
import com.drarivia.prematch.recommendation.RecommendedJobsActivity

/** Gives the recommended jobs screen its view model factory, for the job just applied to. */
object RecommendedJobsInjector {
    class Component(private val jobId: Long) {
        fun inject(activity: RecommendedJobsActivity) {
            activity.viewModelFactory = RecommendedJobsViewModel.Factory(jobId)
        }
    }

    fun component(jobId: Long) = Component(jobId)
}
