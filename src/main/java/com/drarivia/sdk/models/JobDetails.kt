/*
 * Builds a job model from a server JSON object and writes it back out in two shapes. The
 * constructor reads the job's text, date and type fields from the "general" sub-object and the
 * poster fields from "postedBy". It also builds the attribute pages from the whole object, and a
 * JobPost too, but only when the session user is a sitter. isValid checks the required text before
 * asking the attribute pages; toJSON starts from the attribute pages' JSON and adds identifiers.
 * toSerializable rebuilds an object shaped like the input, then, when a JobPost exists, overwrites
 * and extends it from the JobPost, so JobPost values replace the job's own.
 */
package com.drarivia.sdk.models

import android.text.TextUtils
import app.member.JobPost
import app.member.SessionState
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.bumptech.glide.c_2
import java.io.Serializable
import java.time.LocalDateTime
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import permissions.InteractionPermissions

/**
 * As data is the only primary-constructor property, the data class's equals, hashCode and copy use
 * it alone. Being transient, it is skipped by Java serialization.
 */
data class JobDetails(
    @field:Transient private val data: JSONObject,
) : Serializable {
    val serialVersionUID: Long = 1L
    val mJobTitle: String
    val mJobDescription: String
    val mCity: String
    val mState: String
    val mZipCode: String
    /**
     * Mutable, so toJSON and toSerializable write whatever job type was last assigned, not the
     * parsed one.
     */
    var mJobType:JobType
    val mJobCategory:JobCategory
    val mJobPostDate:Date
    val mJobStartDate:Date
    /**
     * Read from the same "jobStartDate" key as mJobStartDate; toSerializable writes this value
     * back, not the Date.
     */
    val mJobStartDateTime:LocalDateTime?
    val mJobEndDateTime:LocalDateTime?
    val mJobEndDate:Date?
    val mPostJobUntilDate:Date
    val mJobId:Long
    var mJobStatus:JobStatus
    val mServiceId:ServiceType
    val mServiceName:String
    /**
     * Mutable; isValid, toJSON and toSerializable all go through whichever pages are assigned at
     * call time.
     */
    var mAttributePages:AttributePages
    /**
     * Null unless the session user is a sitter; toSerializable adds its JobPost-only keys only
     * when this is set.
     */
    val mJobInfo:JobPost?
    val mIsBlocked:Boolean
    val postedByMemberId:Long
    val postedByMemberName:String
    val interactionPermissions: InteractionPermissions
    @Transient
    private val general:JSONObject = data.optJSONObject("general")
    @Transient
    private val postedBy: JSONObject? = data.optJSONObject("postedBy")
    init {
        mJobTitle = general.optString("jobTitle")
        mJobDescription = general.optString("jobDescription")
        mCity = general.optString("city")
        mState = general.optString("state")
        mZipCode = general.optString("jobZip")
        // The raw strings are handed to the enum helpers unchanged; how unknown values map is up
        // to those helpers.
        mJobType = JobType.jobType(general.optString("jobType"))
        mJobCategory = JobCategory.jobCategory(general.optString("jobCategory"))
        mJobPostDate = c_2.parseDate(general.optString("jobPostDate"), "yyyy-MM-dd")
        mJobStartDate = c_2.parseDate(general.optString("jobStartDate"), "yyyy-MM-dd")
        mJobStartDateTime = general.optStringToDateTime("jobStartDate")
        mJobEndDateTime = general.optStringToDateTime("jobEndDate")
        mJobEndDate = c_2.parseDate(general.optString("jobEndDate"), "yyyy-MM-dd")
        mPostJobUntilDate = c_2.parseDate(general.optString("postJobUntil"), "yyyy-MM-dd")
        // org.json's optLong gives 0 when "jobId" is missing or not a number.
        mJobId = general.optLong("jobId")
        mJobStatus = JobStatus.jobStatus(general.optString("jobStatus"))
        mServiceId = ServiceType.fromString(general.optString("serviceId"))
        mServiceName = general.optString("serviceName","")
        // The whole response is passed, not just "general", so the pages can read their own
        // sections.
        mAttributePages = AttributePages(data)
        // The session is read once, at construction; a later change of role does not add or drop
        // the JobPost.
        mJobInfo = if ((SessionState.getInstance() as SessionState).isSitter) JobPost(data) else null
        mIsBlocked = general.optBoolean("isBlocked")
        // With no "postedBy" object the id falls back to 0 and the name to an empty string.
        postedByMemberId = postedBy?.optLong("postedByMemberId") ?: 0
        postedByMemberName = postedBy?.optString("name") ?: ""
        interactionPermissions = InteractionPermissions(general.optJSONObject("interactionPermissions"))
    }

    /**
     * Returns a message for the first failed check, in the order title, description, zip code,
     * then whatever the attribute pages return. TextUtils.isEmpty only catches null or zero-length
     * text, so a title of spaces passes.
     */
    fun isValid():String?{
        if (TextUtils.isEmpty(mJobTitle))
            return "Please enter job title"
        if (TextUtils.isEmpty(mJobDescription))
            return "Please enter job description"
        if (TextUtils.isEmpty(mZipCode))
            return "Please enter zip code"
        return mAttributePages.isValid()
    }
    /**
     * Adds four identifier keys to the attribute pages' JSON; put replaces any key the pages
     * already wrote under the same name.
     */
    fun toJSON()= mAttributePages.toJSON().apply {
        put("jobId", mJobId)
        put("jobType", mJobType.value)
        put("serviceId", ServiceType.toServiceId(mServiceId))
        put("serviceName", mServiceName)
    }

    /**
     * Root keys are "attributePages", "general" and, when the input had one, "reference". With a
     * JobPost the method then edits "general" in place and adds "businessModel", "isYearlyRate"
     * (company jobs), "postedBy" and "precisedSchedule".
     */
    fun toSerializable():JSONObject{
        return JSONObject().apply root@{
            put("attributePages",mAttributePages.toSerializable())
            val generalJSON = JSONObject().apply {
                put("jobTitle",mJobTitle)
                put("jobDescription",mJobDescription)
                put("city",mCity)
                put("state",mState)
                put("jobZip",mZipCode)
                put("jobType",mJobType.value)
                put("jobCategory",mJobCategory.value)
                put("jobId",mJobId)
                put("jobStatus",mJobStatus.value)
                put("serviceId", ServiceType.toServiceId(mServiceId))
                put("serviceName", mServiceName)
                // The post and until dates are written date-only, the start and end with their time, each as init
                // reads it. The job-post block below may overwrite the same keys with a date-and-time format.
                mJobPostDate?.let { put("jobPostDate", c_2.formatDate(mJobPostDate, "yyyy-MM-dd")) }
                // Drops seconds: a start time with 30 seconds is written as hours and minutes
                // only.
                val toTheMinute = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
                mJobStartDateTime?.let { put("jobStartDate", it.format(toTheMinute)) }
                mJobEndDateTime?.let { put("jobEndDate", it.format(toTheMinute)) }
                mPostJobUntilDate?.let { put("postJobUntil", c_2.formatDate(mPostJobUntilDate, "yyyy-MM-dd")) }
            }
            put("general",generalJSON)
            // Written only when the input carried a "reference" object.
            reference?.let { ref ->
                put("reference", JSONObject().apply { put("modifiedAt", ref.modifiedAt) })
            }

            // Copied to a local so the null check below lets it be used as non-null.
            val jobInfo = mJobInfo
            if (jobInfo != null){
                if (optJSONObject("general") == null){
                    put("general",JSONObject())
                }
                // This is the same object put under "general" above, so these puts replace
                // jobTitle, city, state, jobZip, jobType, jobStatus, jobId and serviceId with the
                // JobPost's values.
                val newGeneral = optJSONObject("general")
                newGeneral.apply {
                    put("isFullTime",jobInfo.isFullTime)
                    put("jobTitle",jobInfo.jobTitle)
                    put("jobCategory", jobInfo?.jobCategory)
                    put("city", jobInfo.city)
                    put("state", jobInfo.state)
                    put("jobZip", jobInfo.jobZip)
                    put("distance", jobInfo.distance)
                    put("coverLetterTemplate", jobInfo.coverLetterTemplate)
                    put("isReceivingApplications", jobInfo.isReceivingApplications)
                    put("jobType", jobInfo.jobType)
                    put("jobStatus", jobInfo.jobStatus)
                    put("useCareForRouting", jobInfo.useCareForRouting)
                    put("careRecipients", jobInfo.careRecipients)
                    put("seekerFirstName", jobInfo.seekerFirstName)
                    put("description", jobInfo.description)
                    put("jobId", jobInfo.jobId)
                    put("serviceId", jobInfo.serviceId)
                    put("hourlyRateTo", jobInfo.hourlyRateTo)
                    put("hourlyRateFrom", jobInfo.hourlyRateFrom)
                    // The same key as the previous line, so only the hourly rate text is kept
                    // under "hourlyRateFrom"; JobPost reads both the rate and its text from it.
                    put("hourlyRateFrom", jobInfo.hourlyRateText)
                    put("flatRate", jobInfo.flatRate)
                    // Each date is written only when the JobPost has it; otherwise the value
                    // written into general above stays.
                    jobInfo.jobStartDate?.let {
                        put("jobStartDate", c_2.formatDate(it, "yyyy-MM-dd'T'HH:mm"))
                    }
                    jobInfo.jobEndDate?.let {
                        put("jobEndDate", c_2.formatDate(it, "yyyy-MM-dd'T'HH:mm"))
                    }
                    jobInfo.postJobUntil?.let {
                        put("postJobUntil", c_2.formatDate(it, "yyyy-MM-dd'T'HH:mm"))
                    }
                    jobInfo.appliedOn?.let {
                        put("appliedOn", c_2.formatDate(it, "yyyy-MM-dd'T'HH:mm"))
                    }
                    jobInfo.jobPostDate?.let {
                        put("jobPostDate", c_2.formatDate(it, "yyyy-MM-dd'T'HH:mm"))
                    }
                    put("cannotApplyReason", jobInfo.cannotApplyReason)
                    // The reason type is stored as its code, beside the free-text reason.
                    put("cannotApplyReasonCode", jobInfo.cannotApplyReasonType.toCode())
                    put("canProviderApply", jobInfo.canProviderApply)
                    val interactionPermissions = jobInfo.interactionPermissions
                    // Built from the JobPost's permissions, not from this job's
                    // interactionPermissions field; a missing addMedia is written as an empty
                    // string.
                    put("interactionPermissions", JSONObject().apply {
                        put("createMessageThread", interactionPermissions.createMessageThread.toValue())
                        put("viewMessageThread", interactionPermissions.viewMessageThread.toValue())
                        put("replyToMessageThread", interactionPermissions.replyToMessageThread.toValue())
                        put("bookInterviews", interactionPermissions.bookInterviews.toValue())
                        put("bookJobs", interactionPermissions.bookJobs.toValue())
                        put("viewProviderReviews", interactionPermissions.viewProviderReviews.toValue())
                        put("writeProviderReview", interactionPermissions.writeProviderReview.toValue())
                        put("buyBackgroundChecks", interactionPermissions.buyBackgroundChecks.toValue())
                        put("careChat", interactionPermissions.careChat.toValue())
                        put("addMedia", interactionPermissions.addMedia?.toValue() ?: "")
                        put("canApply", interactionPermissions.canApply.toValue())
                        put("videoCall", interactionPermissions.videoCall.toValue())
                        put("requestToBook", interactionPermissions.requestToBook.toValue())
                    })
                    // Holds one sub-object per business model the JobPost reports; with no model
                    // flag set, an empty object is still put.
                    val businessModelObject = JSONObject().apply {
                        var hasPayFi:Boolean = jobInfo.hasPayFi
                        var payFiNumberOfApplicants = jobInfo.payFiNumberOfApplicants
                        if (hasPayFi){
                            val payFiObject = JSONObject().apply {
                                put("costToApply",jobInfo.payFiCostToApply)
                                put("costToDisplay",jobInfo.payFiCostToDisplay)
                                put("numberOfApplicants",payFiNumberOfApplicants)
                                put("allowableNumberOfApplicants",jobInfo.payFiAllowableApplicants)
                            }
                            put("payFi",payFiObject)
                        }

                        // Written under the key "hybrid2".
                        if (jobInfo.hasHybrid){
                            put("hybrid2",JSONObject().apply {
                                put("numberOfApplicants",jobInfo.hybridNumberOfApplicants)
                                put("canBoostApplication",jobInfo.hybridCanBoostApplication)
                                put("costToApply",jobInfo.hybridCostToApply)
                                put("costToApplyBoosted",jobInfo.hybridCostToApplyBoosted)
                                put("numberOfBoostedApplicants",jobInfo.hybridNumberOfBoostedApplicants)
                                put("allowableNumberOfBoostedApplicants",jobInfo.hybridAllowableBoostedApplicants)
                            })
                        }
                        if (jobInfo.hasSubscription){
                            put("subscription",JSONObject().apply {
                                put("numberOfApplicants",jobInfo.subscriptionNumberOfApplicants)
                                put("allowableNumberOfApplicants",jobInfo.subscriptionAllowableApplicants)
                                // The same key as two lines up, so the pay-fi applicant count
                                // replaces the subscription count; JobPost sets both from this
                                // count, so they are equal.
                                put("numberOfApplicants",payFiNumberOfApplicants)
                            })
                        }
                    }

                    // businessModel, isYearlyRate, postedBy and precisedSchedule go on the root object
                    this@root.apply {
                        put("businessModel",businessModelObject)
                    }

                    // Compared ignoring case, so "company" and "Company" both match; a null
                    // category skips the company fields.
                    if (jobInfo.jobCategory?.equals("COMPANY",ignoreCase = true) == true) {
                        put("experience", jobInfo.experience)
                        put("education", jobInfo.education)
                        put("companyName", jobInfo.companyName)
                        put("companyInfo", jobInfo.companyInfo)
                        put("additionalRequirements", jobInfo.additionalRequirements)
                        // The company fields go into "general", but this flag goes on the root.
                        val isYearlyRate = jobInfo.isYearlyRate
                        this@root.apply {
                            put("isYearlyRate", isYearlyRate)
                        }
                        if (jobInfo.jobCategory?.equals("COMPANY",ignoreCase = true) == true) {
                            // rateFrom and rateTo are written only for yearly rates.
                            if (isYearlyRate) {
                                put("rateFrom", jobInfo.rateFrom)
                                put("rateTo", jobInfo.rateTo)
                            }
                        }
                    }

                    // Replaces the root "postedBy"; the constructor reads its postedByMemberId and
                    // name back.
                    this@root.apply {
                        put("postedBy",JSONObject().apply {
                            put("imageURL",jobInfo.posterImageUrl)
                            put("name",jobInfo.posterName)
                            put("city",jobInfo.posterCity)
                            put("state",jobInfo.posterState)
                            put("numberOfChildren",jobInfo.posterNumberOfChildren)
                            put("postedByMemberId",jobInfo.postedByMemberId)
                        })

                        // Three entries in fixed order, each identified by its "id": the schedule,
                        // then the varying-schedule and flexible-start flags with their labels.
                        put("precisedSchedule", JSONArray().apply {
                            put(JSONObject().apply {
                                put("id", "schedule")
                                put("value", jobInfo.scheduleValue)
                            })
                            put(JSONObject().apply {
                                put("id", "job_varyingSchedule")
                                put("label", jobInfo.varyingScheduleLabel)
                                put("value", jobInfo.isVaryingSchedule)
                            })
                            put(JSONObject().apply {
                                put("id", "job_startDate_flexible")
                                put("label", jobInfo.flexibleStartLabel)
                                put("value", jobInfo.isFlexibleStart)
                            })
                        })
                    }
                }
            }
        }
    }

    /** The job's record as the server keeps it ("reference"): when it was last changed. */
    val reference: Reference? = data.optJSONObject("reference")?.let { Reference(it.optString("modifiedAt")) }

    /**
     * Built only when "reference" exists; optString turns a missing "modifiedAt" into an empty
     * string, not null.
     */
    class Reference(val modifiedAt: String?) : Serializable

    /** The job as toSerializable writes it, as text (a screen's extra), which JobDetails(JSONObject(text)) reads back. */
    fun toJson(): String = toSerializable().toString()
}
