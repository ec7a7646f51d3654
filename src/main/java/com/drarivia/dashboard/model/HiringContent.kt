/*
 * Models hiring dashboard content: a job, a service id, an applicant total and a list of
 * applicants. Every one of these is nullable, so absent JSON keys become null. The @Json names map
 * the m-prefixed properties to the JSON keys that the generated Moshi adapters use.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import org.json.JSONException
import org.json.JSONObject

@Keep
@JsonClass(generateAdapter = true)
data class HiringContent(
    @param:Json(name = "job") val mJob : Job?,
    @param:Json(name = "serviceId") val serviceId : String?,
    @param:Json(name = "totalApplicants") val mTotalApplicants : Int?,
    @param:Json(name = "applicants") val mApplicantsList : List<Applicant>?) : DashboardContent() {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Applicant(
        @param:Json(name = "providerId") val mProviderId : Long?,
        @param:Json(name = "imageURL") val mImageUrl : String?,
        @param:Json(name = "isOnline") val mOnline : Boolean?,
        @param:Json(name = "cityState") val mLocation : String?,
        @param:Json(name = "name") val mName : String?,
        @param:Json(name = "jobId") val mJobId : Long?)

    @Keep
    @JsonClass(generateAdapter = true)
    data class Job(
        @param:Json(name = "jobId") val mJobId : Long?,
        @param:Json(name = "jobTitle") val mJobTitle : String?,
        @param:Json(name = "jobDescription") val mJobDescription : String?) {
        /**
         * Writes the three job fields into the caller's object and returns that same instance. In
         * org.json, putting a null value removes the key, so a null field leaves no entry.
         */
        @Throws(JSONException::class)
        fun toJSON(jobObject : JSONObject) : JSONObject {
            jobObject.put("jobId", mJobId)
            jobObject.put("jobTitle", mJobTitle)
            jobObject.put("jobDescription", mJobDescription)
            return jobObject
        }
    }
}
