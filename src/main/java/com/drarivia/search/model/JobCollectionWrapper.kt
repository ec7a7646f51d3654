/*
 * Mutable holder of a count, an optional job list and a promotion flag.
 */
package com.drarivia.search.model

import com.drarivia.sdk.caremodules.JobInfo as JobListing

data class JobCollectionWrapper(var mCount : Int = 0,var mJobsList : ArrayList<JobListing>? = null, val mShowProviderPromotion: Boolean =false)
