/*
 * Reads a job search response object into a JobCollection. The whole JSON value is loaded and
 * wrapped as a JSONObject, and the job count, the optional company count, the optional onDemandBUC
 * block and the optional job list are taken from it. The BUC block goes back through an
 * OnDemandBUC adapter from the injected Moshi, while each job object goes to the JobInfo
 * constructor. A JSONException is logged and null is returned.
 */
package com.drarivia.search.common.moshiadapter

import com.drarivia.sdk.caremodules.JobInfo
import com.drarivia.search.model.JobCollection
import com.drarivia.search.model.OnDemandBUC
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import logging.ErrorLogger
import org.json.JSONException
import org.json.JSONObject

internal class MoshiJobCollectionAdapter(private val moshi: Moshi) : JsonAdapter<JobCollection?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): JobCollection? {
        try {
            val value = reader.readJsonValue() as Map<*, *>
            val jobsJson = JSONObject(value)
            // jobsCount is required, because getInt throws when it is missing and the whole result
            // becomes null; companyJobCount falls back to 0.
            val jobCount = jobsJson.getInt("jobsCount")
            val companyJobCount = jobsJson.optInt("companyJobCount")
            val bucAdapter: JsonAdapter<OnDemandBUC> = moshi.adapter(OnDemandBUC::class.java)
            val bucJson = jobsJson.optJSONObject("onDemandBUC")
            // The nested object is turned back into a string so the Moshi adapter can read it.
            val buc = if (bucJson == null) null else bucAdapter.fromJson(bucJson.toString())
            val jobsJsonArray = jobsJson.optJSONArray("JobsList")
            // jobs stays null when JobsList is absent, which differs from an empty list for an
            // empty array; the key starts with a capital J.
            var jobs: ArrayList<JobInfo>? = null
            if (jobsJsonArray != null) {
                jobs = java.util.ArrayList()
                val jobJsonTotal = jobsJsonArray.length()
                var jobJsonIndex = 0
                while (jobJsonIndex < jobJsonTotal) {
                    val jobJson = jobsJsonArray.getJSONObject(jobJsonIndex)
                    jobs.add(jobJsonIndex, JobInfo(jobJson))
                    jobJsonIndex++
                }
            }
            return JobCollection(jobCount, companyJobCount, buc, jobs)
        } catch (e: JSONException) {
            ErrorLogger.logException(e)
        }
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, jobResult: JobCollection?) {
    }
}
