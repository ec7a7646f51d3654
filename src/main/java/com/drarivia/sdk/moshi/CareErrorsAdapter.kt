/*
 * Passes a CareErrorGroup's errors map out for JSON and wraps an incoming map back into a
 * CareErrorGroup.
 */
package com.drarivia.sdk.moshi

import com.drarivia.sdk.models.CareErrorGroup

class CareErrorsAdapter {
    fun toJson(errorGroup: CareErrorGroup): Map<String, List<String?>?>? {
        return errorGroup.errors
    }

    fun fromJson(errors: Map<String, List<String>>?): CareErrorGroup {
        return CareErrorGroup(errors)
    }
}
