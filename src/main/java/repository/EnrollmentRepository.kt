package repository

import com.drarivia.enterprisebenefits.domain.models.EnrollmentCompanyModel
import forms.FormState
import network.ApiRequest
import vf.get

/**
 * The enterprise (employer) enrollment data source the enrollment view models are built with: the employers whose
 * name holds what the member typed (enterprise/enrollment/companies, the stand-in's own name), the enrollment form of
 * one employer (enterprise/enrollment/form) and the employee's enrollment (enterprise/enrollment/enroll).
 */
class EnrollmentRepository {

    /** The employers the query names, or the server's error message. */
    suspend fun lookupCompanies(query: String): Result<List<EnrollmentCompanyModel>> =
        get(ApiRequest("enterprise/enrollment/companies", 1).also { it.addParam("query", query) }) { data ->
            val list = data.optJSONArray("companies")
            List(list?.length() ?: 0) {
                val company = list!!.getJSONObject(it)
                EnrollmentCompanyModel(company.optString("name"), company.optString("shortName"), company.optString("url"))
            }
        }

    /** The form the employer asks its employees to fill in, or the server's error message. */
    suspend fun loadForm(companyName: String): Result<FormState> =
        get(ApiRequest("enterprise/enrollment/form", 1).also { it.addParam("companyName", companyName) }) { data ->
            FormState(data.optJSONObject("form")?.optBoolean("requiresRole") ?: false)
        }

    /** Enrolls the employee with the details given (each under its name); the server's error message on refusal. */
    suspend fun enroll(details: Map<String, String>): Result<Unit> =
        get(ApiRequest("enterprise/enrollment/enroll", 0).also { call -> details.forEach { call.addParam(it.key, it.value) } }) { }
}
