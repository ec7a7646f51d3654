/*
 * Maps a provider listing response to a ProviderCollection and back. On read, the first count key
 * found, checked in a fixed order, sets the RequestMode and picks which list key is read; each
 * list entry is built with ModeClickListener, the alias this file gives to ProfileSummary. On
 * write, the collection's fetch type picks the matching key pair, so the mode written is the mode
 * read back. A JSONException on read is logged and null is returned.
 */
package com.drarivia.search.common.moshiadapter

import com.drarivia.sdk.caremodules.provider.ProfileSummary as ModeClickListener
import com.drarivia.search.model.ProviderCollection
import com.drarivia.search.model.RequestMode
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import logging.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class MoshiProviderCollectionAdapter : JsonAdapter<ProviderCollection?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): ProviderCollection? {
        try {
            val value = reader.readJsonValue() as Map<*, *>
            val json = JSONObject(value)
            // If none of the four count keys is present, the mode stays NONE, the count stays 0
            // and the list stays null, so the result has a null provider list instead of failing.
            var count = 0
            var list: JSONArray? = null
            var requestMode = RequestMode.NONE
            // Check order decides ties: a body with both providerCount and favoritesCount is read
            // as NONE.
            if (json.has("providerCount")) {
                requestMode = RequestMode.NONE
                // optInt returns 0 for a missing or non-numeric count, but getJSONArray throws
                // when the matching list is absent, which makes the whole read return null.
                count = json.optInt("providerCount")
                list = json.getJSONArray("providerList")
            } else if (json.has("favoritesCount")) {
                requestMode = RequestMode.FAVORITES
                count = json.optInt("favoritesCount")
                list = json.getJSONArray("favoritesList")
            } else if (json.has("recentlyViewedCount")) {
                requestMode = RequestMode.RECENTLY_VIEWED
                count = json.optInt("recentlyViewedCount")
                list = json.getJSONArray("recentlyViewedList")
            } else if (json.has("newCareGiversNearByCount")) {
                requestMode = RequestMode.NEW_CAREGIVERS
                count =
                    json.optInt("newCareGiversNearByCount")
                list = json.getJSONArray("newCareGiversNearByList")
            }
            // allProviders is a var captured by the let lambda and cannot be smart-cast there, so
            // each add uses !!.
            var allProviders: ArrayList<ModeClickListener>? = null
            list?.let {
                allProviders = java.util.ArrayList<ModeClickListener>()
                val jobJsonTotal = it.length()
                var jobJsonIndex = 0
                while (jobJsonIndex < jobJsonTotal) {
                    val jobJson = it.getJSONObject(jobJsonIndex)
                    // Adding at the loop index keeps the entries in array order; a non-object
                    // entry throws JSONException.
                    allProviders!!.add(jobJsonIndex, ModeClickListener(jobJson))
                    jobJsonIndex++
                }
            }

            return ProviderCollection(requestMode, count, allProviders)
        } catch (e: JSONException) {
            ErrorLogger.logException(e)
        }
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, collection: ProviderCollection?) {
        collection?.let { mCollection ->
            val json = JSONObject()
            // Each provider is written as the JSON object it was read from, so the list reads back
            // as the array fromJson expects.
            val providers = mCollection.mProviderList?.let { list -> JSONArray(list.map { JSONObject(it.toString()) }) }
            // Any fetch type without a branch here writes an empty JSON object.
            when (mCollection.mFetchType) {
                RequestMode.NONE -> {
                    // These keys are "providerCount"/"providerList", the same keys fromJson reads.
                    json.put("providerCount", mCollection.mCount)
                    // When the provider list is null, org.json's put with a null value leaves the
                    // key out, so only the count is written.
                    json.put("providerList", providers)
                }

                RequestMode.FAVORITES -> {
                    json.put("favoritesCount", mCollection.mCount)
                    json.put("favoritesList", providers)
                }

                RequestMode.NEW_CAREGIVERS -> {
                    json.put("newCareGiversNearByCount", mCollection.mCount)
                    json.put("newCareGiversNearByList", providers)
                }

                RequestMode.RECENTLY_VIEWED -> {
                    json.put("recentlyViewedCount", mCollection.mCount)
                    json.put("recentlyViewedList", providers)
                }

                else -> {
                }
            }
            // The object is written as a nested JSON object.
            writer.valueSink().use { it.writeUtf8(json.toString()) }
        }
    }
}
