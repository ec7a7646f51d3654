/*
 * Sealed set of job-list outcomes: DataChanged carries job data, ShowErrorDialog carries an error
 * message, and the five object cases carry no data.
 */
package com.drarivia.search.model

sealed class JobCollectionResultWrapper {

    data class DataChanged(val jobCollection: JobCollectionWrapper?) : JobCollectionResultWrapper()

    data class ShowErrorDialog(val error: String?) : JobCollectionResultWrapper()

    object ShowEmptyView : JobCollectionResultWrapper()

    object ShowProgressBar : JobCollectionResultWrapper()

    object StopProgressBar : JobCollectionResultWrapper()

    object ShowRecyclerView : JobCollectionResultWrapper()

    object AnimateRecyclerView : JobCollectionResultWrapper()
}
