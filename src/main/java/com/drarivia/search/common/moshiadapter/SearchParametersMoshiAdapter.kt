/*
 * Converts SearchParameters to and from JSON through the model's own JSONObject constructor and
 * toJson method. Reading depends on the current UserSession: in provider mode the parsed filter is
 * replaced with a fresh ProviderFilter. Writing adds the filter's JSON and streams the result
 * through JsonObjectWriter. A JSONException in either direction is logged.
 */
package com.drarivia.search.common.moshiadapter

import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.JsonObjectWriter
import logging.ErrorLogger
import org.json.JSONException
import org.json.JSONObject

internal class SearchParametersMoshiAdapter : JsonAdapter<SearchParameters?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): SearchParameters? {
        try {
            val jsonReader = reader.readJsonValue() as Map<*, *>
            val jsonObject = JSONObject(jsonReader)
            val searchParameters = SearchParameters(jsonObject)
            // The session singleton has to be available at parse time, and the cast expects
            // getInstance to return a UserSession.
            val userSession = UserSession.getInstance() as UserSession
            val caregiver = userSession.isProviderMode

            if (caregiver) {
                // For provider-mode sessions, any filter built from the JSON is thrown away.
                searchParameters.mFilter = ProviderFilter()
            }
            return searchParameters
        } catch (e: JSONException) {
            ErrorLogger.logException(e)
        }
         return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, parameters: SearchParameters?) {
        // The filter is written inside the parameters' object, under "filter".
        val jsonObjectWriter = JsonObjectWriter(writer)
        if (parameters == null) return
        try {
            val json = parameters.toJson()
            val mFilter = parameters.mFilter
            if(mFilter !=null) {
                // JSONObject.put overwrites any filter key that parameters.toJson() already
                // produced.
                json.put("filter", mFilter.toJson())
            }
            jsonObjectWriter.write(json)
        } catch (e: JSONException) {
            ErrorLogger.logException(e)
        }
    }
}
