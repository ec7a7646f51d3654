package com.drarivia.sdk.caremodules

import com.squareup.moshi.Json

/**
 * A vertical listed in the dashboard's serviceTypes; each constant reads the service id the server
 * sends.
 */
enum class PostAJobType {
    NONE,
    @Json(name = "CHILDCARE") CHILD_CARE,
    @Json(name = "SPCLNEEDS") SPCLNEEDS,
    @Json(name = "TUTORINGX") TUTORING,
    @Json(name = "SENIRCARE") SENIOR_CARE,
    @Json(name = "PETCAREXX") PET_CARE,
    @Json(name = "HOUSEKEEP") HOUSEKEEPING,
    @Json(name = "CAREGIGSX") ERRANDS,
    @Json(name = "BACKUPCARE") BACKUPCARE,
    @Json(name = "DAY_CARE_LEADS") DAY_CARE_LEADS;

    /** The service id the server sends for this vertical (its @Json name); empty for NONE. */
    fun code(): String = javaClass.getField(name).getAnnotation(Json::class.java)?.name ?: ""
}
