/*
 * Mutable holder of a count and a ModeClickListener ArrayList, starting at zero and null.
 */
package com.drarivia.search.model

import com.drarivia.sdk.caremodules.provider.ProfileSummary as ModeClickListener

data class ProviderCollectionWrapper (
    var mCount: Int = 0,
    var mProvidersList: ArrayList<ModeClickListener>? = null
)
