/*
 * Pairs a load state with an optional job list; isLoaded requires both SUCCESS and non-null data.
 */
package com.drarivia.prematch.recommendation.model

data class PagedList(val state: State = State.NONE, val data: List<RecommendedJob>? = null) {

    companion object {
        val LOADING = PagedList(state = State.LOADING)

        fun success(jobs: List<RecommendedJob>) = PagedList(state = State.SUCCESS, data = jobs)
    }

    fun isLoaded() = state == State.SUCCESS && data != null
}
