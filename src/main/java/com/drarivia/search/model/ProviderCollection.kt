/*
 * Carries one fetch's RequestMode, a count and a nullable ModeClickListener list.
 */
package com.drarivia.search.model

import com.drarivia.sdk.caremodules.provider.ProfileSummary as ModeClickListener

data class ProviderCollection (
    val mFetchType: RequestMode,
    val mCount: Int,
    val mProviderList: List<ModeClickListener>?
)
