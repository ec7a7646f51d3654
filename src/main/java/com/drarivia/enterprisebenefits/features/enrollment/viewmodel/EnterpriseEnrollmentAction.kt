package com.drarivia.enterprisebenefits.features.enrollment.viewmodel

/** What the member tapped on the employer-search step of enterprise enrollment. */
enum class EnterpriseEnrollmentAction {
    BACK,
    LOGIN,
    ROUTE_TO_MEDICAL_BENEFITS
}
