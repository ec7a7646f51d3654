package com.drarivia.safety.reportmember.repository

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The report-a-member call: what was reported (content type and id), the member reported, the kind
 * of report and the reporter's description. The answer is the platform's JSON with its statusCode.
 */
interface ReportAbuseWebService {

    @FormUrlEncoded
    @POST("member/reportAbuse")
    suspend fun reportAbuse(
        @Field("contentType") contentType: String,
        @Field("contentId") contentId: String,
        @Field("reportedMemberId") reportedMemberId: Long,
        @Field("abuseType") abuseType: String,
        @Field("abuseSubType") abuseSubType: String,
        @Field("details") details: String
    ): Response<ResponseBody>
}
