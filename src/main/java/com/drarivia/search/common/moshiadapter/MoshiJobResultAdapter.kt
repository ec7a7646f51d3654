/*
 * Reads a job result object into a JobsResult by turning the raw JSON value into a JSONObject and
 * handing its jobList array to JobListParser. A JSONException, including the one thrown when
 * jobList is missing, is logged and null is returned.
 */
package com.drarivia.search.common.moshiadapter

import com.drarivia.sdk.caremodules.JobListParser
import com.drarivia.search.model.JobsResult
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import logging.ErrorLogger
import org.json.JSONException
import org.json.JSONObject

internal class MoshiJobResultAdapter : JsonAdapter<JobsResult>() {
    @FromJson
    override fun fromJson(reader: JsonReader): JobsResult? {
        try {
            // readJsonValue consumes the whole current value, leaving the reader after it.
            val value = reader.readJsonValue() as Map<*, *>
            val json = JSONObject(value)
            return JobsResult(
                JobListParser.parse(
                    json.getJSONArray("jobList")
                )
            )
        } catch (e: JSONException) {
            ErrorLogger.logException(e)
        }
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, jobResult: JobsResult?) {
    }
}
