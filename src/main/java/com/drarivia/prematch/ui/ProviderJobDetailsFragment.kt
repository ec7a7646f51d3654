package com.drarivia.prematch.ui

import com.drarivia.common.ui.attributes.AttributePageFragment

/** The job a caregiver looks at, page by page; the requests the job view hears back from apply and refresh. */
class ProviderJobDetailsFragment : AttributePageFragment() {
    companion object {
        const val REQUEST_APPLY_JOB = 1000
        const val REQUEST_APPLY_JOB_ALT = 1001
        const val REQUEST_REFRESH = 1002
    }
}
