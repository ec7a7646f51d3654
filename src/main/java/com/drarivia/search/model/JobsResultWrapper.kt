package com.drarivia.search.model

/**
 * JobsResultWrapper
 *
 * This is sealed class for openJobs
 */
sealed class JobsResultWrapper {

    /**
     * Open jobs are only reported as present or absent; no count or list is carried.
     */
    object OpenJobsPresent : JobsResultWrapper()

    object NoOpenJobs : JobsResultWrapper()
}
