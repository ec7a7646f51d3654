/*
 * Groups the request and result shapes used around SSN trace and care check calls: a serializable
 * legal-info form, and three results that each pass a status code, error and about text up to
 * CareResult and carry one mutable payload.
 */
package com.drarivia.safety.carecheck.model

import com.drarivia.sdk.caremodules.CareAccount
import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

import java.io.Serializable

class SSNModel {

    /**
     * Serializable so it can be passed whole; every field starts empty, and only phoneNumber
     * cannot be null.
     */
    class UpdateProviderLegalInfo : Serializable {
        var firstName: String? = ""
        var lastName: String? = ""
        var middleName: String? = ""
        var addressLine1: String? = ""
        var addressLine2: String? = ""
        var city: String? = ""
        var state: String? = ""
        var zip: String? = ""
        var dateOfBirth: String? = ""
        var gender: String? = ""
        var phoneNumber: String = ""
        var provId: String? = ""
        var fullName: String? = ""
    }

    data class AccountResult(

        val code: ResponseStatus?,
        val error: String?,
        val about : String?,

        var account: CareAccount?

    ) : CareResult(code,error,about)

    /**
     * ssnTraceObj is nullable and can be reassigned after construction.
     */
    data class SSNTraceResult(

        val code: ResponseStatus?,
        val error: String?,
        val about : String?,

        var ssnTraceObj: SSNTrace?

    ) : CareResult(code,error,about)

    data class CareCheckStatusResult(

        val code: ResponseStatus?,
        val error: String?,
        val about : String?,

        var careCheckStatus: CareCheckStatus?

    ) : CareResult(code,error,about)
}
