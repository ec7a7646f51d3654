/*
 * Holds job-search filter values as strings and flags, read from and written to JSON under the
 * same ten keys, so toJson's output passed to the JSON constructor restores the filter. The
 * no-argument constructor starts every string empty and every flag false.
 */
package com.drarivia.sdk.models

import org.json.JSONObject

class JobFilter() : SearchFilter {
    companion object { const val serialVersionUID = 1L }
    var mKeyword=""
    var mHourly=""
    var mNumOfChildren=""
    var mChildrenAges=""
    var mTransp = false
    var mPhoto = false
    var mJobType=""
    var mJobCategory = ""
    var mRecent=false
    var mHidePassedJobs=false

    /**
     * getString and getBoolean throw JSONException when a key is missing or cannot be converted,
     * so all ten keys must be present.
     */
    constructor(json: JSONObject):this() {
        mKeyword = json.getString("keyword")
        mHourly = json.getString("hourly")
        mNumOfChildren = json.getString("numOfChildren")
        mChildrenAges = json.getString("childrenAges")
        mTransp = json.getBoolean("transp")
        mPhoto = json.getBoolean("photo")
        mJobType = json.getString("jobType")
        mJobCategory = json.getString("jobCategory")
        mRecent = json.getBoolean("recent")
        mHidePassedJobs = json.getBoolean("hidePassedJobs")
    }

    override fun toJson():JSONObject{
        return JSONObject().apply {
            put("keyword",mKeyword)
            put("hourly",mHourly)
            put("numOfChildren",mNumOfChildren)
            put("childrenAges",mChildrenAges)
            put("transp",mTransp)
            put("photo",mPhoto)
            put("jobType",mJobType)
            put("jobCategory",mJobCategory)
            put("recent",mRecent)
            put("hidePassedJobs",mHidePassedJobs)
        }
    }

}
