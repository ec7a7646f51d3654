/*
 * Holds the fields of a new review and builds the JSONObject request body for it. Optional fields
 * are written only when they carry a value, so absent answers never appear as empty or false
 * entries.
 */
package com.drarivia.reviews.common.repository

import android.text.TextUtils
import com.drarivia.sdk.caremodules.ReviewOrigin
import com.drarivia.sdk.caremodules.ReviewSource
import com.drarivia.sdk.caremodules.provider.ServiceType
import org.json.JSONArray
import org.json.JSONObject

/**
 * @param comment - optional, left out of the JSON when empty
 * @param dependability - true, false, skipped
 * @param punctuality - true, false, skipped
 * @param rehire - true, false, skipped
 **/
data class AddReviewPost(
    val relationship: String?,
    val rating: Float,
    val providerId: Long,
    val comment: String,
    val dependability: Boolean?,
    val punctuality: Boolean?,
    val rehire: Boolean?,
    val reliableTransportation: Boolean,
    val reviewSource: ReviewSource?,
    val origin: ReviewOrigin?,
    val bookingId: Long?,
    val serviceIds: List<ServiceType>
) {
    fun toJSON(): JSONObject {
        return JSONObject().apply {
            // org.json drops a key that is put with a null value, so a null relationship leaves
            // the key out.
            put("relationship", relationship)
            // The rating is truncated, not rounded: 4.7 is written as 4.
            put("rating", rating.toInt())
            put("providerId", providerId)
            if (!TextUtils.isEmpty(comment)) {
                put("comment", comment)
            }
            // Each of these three answers is written only when set, so null means skipped rather
            // than false.
            if (dependability != null) put("dependability", dependability)
            if (punctuality != null) put("punctuality", punctuality)
            if (rehire != null) put("rehire", rehire)
            // never sent as null, falls back to STANDALONE_FORM
            if (reviewSource == null) {
                put("reviewSource", ReviewSource.STANDALONE_FORM.apiValue())
            } else {
                put("reviewSource", reviewSource.apiValue())
            }

            // A null booking id counts as 0, so null, zero and negative ids all leave the key out.
            if ((bookingId ?: 0L) > 0L) {
                put("bookingId", bookingId)
            }
            // Service types map one by one to their API values in list order; an empty list omits
            // the key entirely.
            if (serviceIds.isNotEmpty()) {
                val array = JSONArray()
                for (serviceId in serviceIds) {
                    array.put(ServiceType.toApiValue(serviceId))
                }
                put("serviceIds", array)
            }
        }
    }
}
