package com.drarivia.safety.carecheck.model

import java.io.Serializable

/**
 * The caregiver's CareCheck as provider/ssnCheck/result answers it: whether a check exists or may be run, the SSN
 * trace's status, and which disclosures and gates apply, and the paid-basic offer's details.
 */
data class CareCheckStatus(
    var careCheckExists: Boolean = false,
    var enabled: Boolean? = null,
    var featured: Boolean = false,
    var underageProvider: Boolean = false,
    var isResponseEmpty: Boolean = false,
    var ssnTraceStatus: String? = null,
    var hardGated: Boolean? = null,
    var fromCalifornia: Boolean = false,
    var refreshSSNTraceStatus: Boolean = false,
    var showFederalAndStateDisclosure: Boolean? = null,
    var paidBasic: Boolean = false,
    var paidBasicDetails: com.drarivia.sdk.models.PaidBasicDetails? = null
) : Serializable
