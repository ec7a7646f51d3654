package com.drarivia.enterprisebenefits.domain.models

import com.drarivia.android.careview.R

/**
 * Why backup care is needed; index is the id of the reason's radio button on the reason screen.
 */
enum class ReasonForCare(val index: Int) {
    CHILDCARE_UNAVAILABLE(R.id.reason_childcare_unavailable),
    WORK_RELATED_BOOKING(R.id.reason_work_related_booking)
}
