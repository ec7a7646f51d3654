/*
 * Holds a zip code form attribute built from a JSON object: its value (zip, city/state text,
 * showDone flag), its min/max/interval constraints and its presentation. isValid checks the zip
 * against the min constraint and records the message in mError. toJSON sends only the zip, while
 * toSerializable rebuilds the full value, presentation and constraints structure. update replaces
 * the zip and city/state from a JSON string whose id matches.
 */
package com.drarivia.sdk.models

import android.text.TextUtils
import org.json.JSONObject

class AttributeValueZipCode constructor(@Transient private val jsonObject: JSONObject) : Attribute(jsonObject) {

    @Transient
    private var valueJSON = jsonObject.optJSONObject("value")
    var mZipCode: String? = valueJSON?.optString("zipCode")
    var mCityState: String? = valueJSON?.optString("cityState")
    @Transient
    private val constraints = jsonObject.optJSONObject("constraints")
    /**
     * With a constraints object present, optInt gives 0 for a missing key, so these are null only
     * when the whole constraints object is absent.
     */
    val mMinValue: Int? = constraints?.optInt("min")
    val mMaxValue: Int? = constraints?.optInt("max")
    val mInterval: Int? = constraints?.optInt("interval")
    var mShowDone: Boolean = valueJSON?.optBoolean("showDone", false) ?: false

    val mPresentation: AttributePresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))

    /**
     * Built from an empty JSONObject, so constraints is null and isValid skips all checks; for
     * example "Springfield", "IL" gives mCityState "Springfield, IL".
     */
    constructor(city: String,state: String, zip: String) : this(JSONObject()) {
        mZipCode = zip
        mCityState = "$city, $state"
    }

    override fun isValid(): String? {

        // Without constraints the current mError is returned unchanged, with no length check.
        constraints ?: return mError

        if (TextUtils.isEmpty(mZipCode)) {

            // The base error text is used first; the min-length message is formatted only when
            // that is empty and a format exists for this mId.
            this.mError = this.error

            if (TextUtils.isEmpty(mError)) {

                // fall back to a minimum length of 5 when no constraint is given
                val minLengthError = mMinValueErrorMap[mId]
                if (minLengthError != null) {
                    this.mError = String.format(minLengthError, mMinValue ?: 5)
                }
            }
        }
        // This also runs after the empty check: for min 5, "1234" (4 < 5) sets an error and
        // "12345" sets mError to "", while an empty zip with min 0 keeps the earlier error.
        mMinValue?.let { minValue ->
            if ((mZipCode?.length ?: 0) < minValue) {
                this.mError = this.error

                if (TextUtils.isEmpty(mError)) {

                    val minLengthError = mMinValueErrorMap[mId]
                    if (minLengthError != null) {
                        this.mError = String.format(minLengthError, minValue)
                    }
                }
            } else if (!TextUtils.isEmpty(mZipCode)) {
                // Clears any earlier error once a non-empty zip meets the minimum length.
                mError = ""
            }
        }


        return mError
    }

    override fun toJSON(jsonObject: JSONObject): JSONObject {
        // Only the zip goes out under mId; cityState and showDone are not included.
        jsonObject.put(mId, mZipCode)
        return jsonObject
    }

    override fun toSerializable(): JSONObject {
        val jsonObject = super.toSerializable()
        val valueJSONObject = JSONObject()

        valueJSONObject.put("zipCode", this.mZipCode)
        valueJSONObject.put("cityState", this.mCityState)
        valueJSONObject.put("showDone", this.mShowDone)

        jsonObject.put("value", valueJSONObject)
        jsonObject.put("presentation", this.mPresentation.toSerializable())

        // The block is written only when constraints were parsed, so a missing "min" comes back as
        // 0.
        constraints?.let {
            val constraintsJSONObject = JSONObject()
            constraintsJSONObject.put("min", this.mMinValue)
            constraintsJSONObject.put("max", this.mMaxValue)
            constraintsJSONObject.put("interval", this.mInterval)
            jsonObject.put("constraints", constraintsJSONObject)
        }
        return jsonObject
    }

    override fun update(id: String, value: String) {

        if(this.mId == id){

            // Throws JSONException if value is not a JSON object; any other id is ignored.
            val jsonUpdate = JSONObject(value)
            // optString returns "" for a missing key, so absent fields clear the stored values.
            this.mZipCode = jsonUpdate.optString("zipCode")
            this.mCityState = jsonUpdate.optString("cityState")

        }


    }

}
