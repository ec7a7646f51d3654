/*
 * Models post-match dashboard content: an onboarding flag, optional quizlet, schedule, timesheet
 * and message-thread ids, the other member, and an upsell flag. The Long ids default to 0 and the
 * upsell flag to false, which are used when JSON omits those keys. The onboarding flag and the
 * other member are required.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMatchContent(
    @Json(name = "guidedOnboardingComplete")
    val mGuidedOnBoardingCompleted : Boolean,

    @Json(name = "quizletId")
    val mQuizletId : Long? = 0,

    @Json(name = "scheduleId")
    val mScheduleId : Long? = 0,

    @Json(name = "timesheetId")
    val mTimesheetId : Long? = 0,

    @Json(name = "messageThreadId")
    val mMessageThreadId: String?,

    @Json(name = "otherMember")
    val mOtherMember: OtherMember,

    @Json(name = "showUpsellPrompt")
    val mShowUpsellPrompt: Boolean = false
) : DashboardContent() {

    @JsonClass(generateAdapter = true)
    data class OtherMember(
        @Json(name = "imageURL")
        val mImageUrl: String?,

        @Json(name = "firstName")
        val mFirstName: String,

        @Json(name = "otherMemberId")
        val mOtherMemberId: Long
    )
}
