/*
 * Wraps an optional mutable list of JobInfo entries, null by default.
 */
package com.drarivia.search.model

import com.drarivia.sdk.caremodules.JobInfo as JobsResultItem

data class JobsResult(var list : ArrayList<JobsResultItem>? = null)
