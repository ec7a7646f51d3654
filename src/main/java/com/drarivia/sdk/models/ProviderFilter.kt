/*
 * Holds the criteria of a provider search as mutable fields with defaults, and converts them to
 * and from a flat JSONObject. The JSON constructor needs most keys and throws JSONException when
 * one is missing; the date, schedule, hoopla and bookNow keys are optional. toJson writes every
 * key that constructor needs, and stores the two hoopla lists and the schedule as strings. equals
 * and hashCode work from one shared subset of the fields, so the two must change together.
 */
package com.drarivia.sdk.models

import com.google.gson.GsonBuilder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ProviderFilter : SearchFilter {
    companion object {
        const val serialVersionUID = 1L
    }

    var mKeyword = ""
    var mHourly = ""
    var mAge = ""
    var mGender = ""
    var mExp = ""
    var mRecent = false
    var mTransp = false
    var mPhoto = false
    var mVideo = false
    var mComfort = false
    var mSmoke = false
    var mCollege = false
    var mGraduate = false
    var mLanguage = ""
    var mExclude = false
    var mCarePro = 0
    var mBgcOnFile = 0
    var mCaregiverType = ""
    /**
     * The no-argument constructor keeps this default sort order. The JSON constructor replaces it
     * with the required sortBy key.
     */
    var mSortBy = "BEST"
    var mStartDateTime = ""
    var mEndDateTime = ""
    /**
     * This list is filled only from the hooplaLanguages key in the JSON constructor. equals and
     * hashCode ignore it, and they also ignore mAgeGroupsAndChildren and mBookNow.
     */
    var mLanguagesHoopla: ArrayList<String> = ArrayList()
    var mAgeGroupsAndChildren: ArrayList<AgeGroupChildren> = ArrayList()
    var mNumOfChildren = ""
    var mExperienceWithAgeGroups: String = ""
    var mBookNow = false
    /**
     * Stays null unless it is set directly or comes from RecurringProviderSearchFilter.fromJSON in
     * the JSON constructor.
     */
    var mRecurringProviderFilterSchedule: RecurringProviderSearchFilter? = null

    /**
     * Leaves every field at its declared default, so a new filter sorts by BEST, has empty lists
     * and has a null schedule.
     */
    constructor()
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        // getString, getBoolean and getInt throw JSONException when a key is absent, so each of
        // these keys must be present. Some keys differ from the field names: pro fills mCarePro
        // and caregiver fills mCaregiverType.
        mKeyword = json.getString("keyword")
        mHourly = json.getString("hourly")
        mAge = json.getString("age")
        mGender = json.getString("gender")
        mExp = json.getString("exp")
        mRecent = json.getBoolean("recent")
        mTransp = json.getBoolean("transp")
        mPhoto = json.getBoolean("photo")
        mVideo = json.getBoolean("video")
        mComfort = json.getBoolean("comfort")
        mSmoke = json.getBoolean("smoke")
        mCollege = json.getBoolean("college")
        mGraduate = json.getBoolean("graduate")
        mLanguage = json.getString("language")
        mExclude = json.getBoolean("exclude")
        mCarePro = json.getInt("pro")
        mBgcOnFile = json.getInt("bgcOnFile")
        mCaregiverType = json.getString("caregiver")
        mSortBy = json.getString("sortBy")
        // optString returns an empty string for a missing key, so either date may be absent.
        mStartDateTime = json.optString("startDateTime")
        mEndDateTime = json.optString("endDateTime")
        mNumOfChildren = json.getString("numOfChildren")
        // The schedule is read from a string value, which matches toJson writing it with toString.
        mRecurringProviderFilterSchedule = RecurringProviderSearchFilter.fromJSON(json.optString("recurringProviderFilterSchedule"))
        mExperienceWithAgeGroups = json.getString("experienceWithAgeGroups")

        // region Hoopla
        val gson = GsonBuilder().create()
        // Each hoopla list arrives as JSON array text inside a string value. An absent key gives
        // an empty string, and parsing is skipped. For example, the text ["en","es"] becomes the
        // entries en and es, which are added to the end of the existing list.
        val arrayLanguages = json.optString("hooplaLanguages");
        if (arrayLanguages.isNotEmpty()) {
            val hooplaLanguages =
                gson.fromJson(json.optString("hooplaLanguages"), Array<String>::class.java)
            mLanguagesHoopla.addAll(hooplaLanguages)
        }

        // Age groups use the same pattern. Gson fills an AgeGroupChildren for each array element,
        // matching JSON names to its fields.
        val arrayAgeGroups = json.optString("hooplaAgeGroupsAndChildren");
        if (arrayAgeGroups.isNotEmpty()) {
            val hooplaAgeGroupsAndChildren =
                gson.fromJson(json.optString("hooplaAgeGroupsAndChildren"), Array<AgeGroupChildren>::class.java)
            mAgeGroupsAndChildren.addAll(hooplaAgeGroupsAndChildren)
        }
        // endregion

        mBookNow = json.optBoolean("bookNow")
    }

    /**
     * Compares the same fields that hashCode mixes in, so two filters that differ only in the
     * hoopla lists or bookNow are equal. If you add a field here, add it to hashCode too, or equal
     * filters could get different hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderFilter) return false

        if (mKeyword != other.mKeyword) return false
        if (mHourly != other.mHourly) return false
        if (mAge != other.mAge) return false
        if (mGender != other.mGender) return false
        if (mExp != other.mExp) return false
        if (mCaregiverType != other.mCaregiverType) return false
        if (mSortBy != other.mSortBy) return false
        if (mLanguage != other.mLanguage) return false
        if (mNumOfChildren != other.mNumOfChildren) return false
        if (mExperienceWithAgeGroups != other.mExperienceWithAgeGroups) return false
        if (mRecent != other.mRecent) return false
        if (mCarePro != other.mCarePro) return false
        if (mBgcOnFile != other.mBgcOnFile) return false
        if (mTransp != other.mTransp) return false
        if (mPhoto != other.mPhoto) return false
        if (mComfort != other.mComfort) return false
        if (mSmoke != other.mSmoke) return false
        if (mExclude != other.mExclude) return false
        if (mCollege != other.mCollege) return false
        if (mGraduate != other.mGraduate) return false
        if (mVideo != other.mVideo) return false
        if (mStartDateTime != other.mStartDateTime) return false
        if (mEndDateTime != other.mEndDateTime) return false
        if (mRecurringProviderFilterSchedule != other.mRecurringProviderFilterSchedule) return false

        return true
    }

    /**
     * Folds in each field with hash = hash * 31 + fieldHash, in the same field set as equals, and
     * Int overflow wraps silently. For two fields a and b, the result is a.hashCode() * 31 +
     * b.hashCode(). Int fields are added as their raw value.
     */
    override fun hashCode(): Int {
        var hash = mKeyword.hashCode()
        hash = hash * 31 + mHourly.hashCode()
        hash = hash * 31 + mAge.hashCode()
        hash = hash * 31 + mGender.hashCode()
        hash = hash * 31 + mExp.hashCode()
        hash = hash * 31 + mCaregiverType.hashCode()
        hash = hash * 31 + mSortBy.hashCode()
        hash = hash * 31 + mLanguage.hashCode()
        hash = hash * 31 + mNumOfChildren.hashCode()
        hash = hash * 31 + mExperienceWithAgeGroups.hashCode()
        hash = hash * 31 + mRecent.hashCode()
        hash = hash * 31 + mCarePro
        hash = hash * 31 + mBgcOnFile
        hash = hash * 31 + mTransp.hashCode()
        hash = hash * 31 + mPhoto.hashCode()
        hash = hash * 31 + mComfort.hashCode()
        hash = hash * 31 + mSmoke.hashCode()
        hash = hash * 31 + mExclude.hashCode()
        hash = hash * 31 + mCollege.hashCode()
        hash = hash * 31 + mGraduate.hashCode()
        hash = hash * 31 + mVideo.hashCode()
        hash = hash * 31 + mStartDateTime.hashCode()
        hash = hash * 31 + mEndDateTime.hashCode()
        // A null schedule adds 0.
        hash = hash * 31 + (mRecurringProviderFilterSchedule?.hashCode() ?: 0)
        return hash
    }

    /**
     * Writes every key the JSON constructor needs, so the output can be passed back to that
     * constructor.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("keyword", mKeyword)
        json.put("hourly", mHourly)
        json.put("age", mAge)
        json.put("gender", mGender)
        json.put("exp", mExp)
        json.put("recent", mRecent)
        json.put("transp", mTransp)
        json.put("photo", mPhoto)
        json.put("video", mVideo)
        json.put("comfort", mComfort)
        json.put("smoke", mSmoke)
        json.put("college", mCollege)
        json.put("graduate", mGraduate)
        json.put("language", mLanguage)
        json.put("exclude", mExclude)
        json.put("pro", mCarePro)
        json.put("bgcOnFile", mBgcOnFile)
        json.put("caregiver", mCaregiverType)
        json.put("sortBy", mSortBy)
        json.put("startDateTime", mStartDateTime)
        json.put("endDateTime", mEndDateTime)
        json.put("experienceWithAgeGroups", mExperienceWithAgeGroups)
        json.put("numOfChildren", mNumOfChildren)
        // Kotlin's toString on a nullable value gives the text null when no schedule is set, so
        // this key is always written as a string.
        json.put(
            "recurringProviderFilterSchedule",
            mRecurringProviderFilterSchedule.toString()
        );
        // Stored as array text inside a string, for example ["en","es"], which the constructor
        // parses back with Gson.
        json.put(
            "hooplaLanguages",
            JSONArray(mLanguagesHoopla).toString()
        )
        // Uses the list's toString, which joins each element's toString with a comma and a space
        // inside square brackets.
        json.put(
            "hooplaAgeGroupsAndChildren",
            mAgeGroupsAndChildren.toString()
        )
        json.put("bookNow", mBookNow)
        return json
    }
}
