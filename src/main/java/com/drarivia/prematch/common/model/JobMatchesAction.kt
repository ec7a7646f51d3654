/*
 * Lists the actions on a job matches list: open a job's details, delete an item at a position, or
 * search for jobs.
 */
package com.drarivia.prematch.common.model

sealed class JobMatchesAction{
    data class ShowJobDetails(val jobId: Long, val position: Int): JobMatchesAction()
    data class DeleteJobMatches(val jobMatchesItem: JobMatchesItem, val position: Int): JobMatchesAction()
    object SearchJobs: JobMatchesAction()
}
