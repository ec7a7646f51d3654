package com.drarivia.patternlib

import android.content.Intent
import android.os.Bundle
import com.drarivia.sdk.models.SearchParameters
import java.io.Serializable

/** The typed (API 33) reads of the search parameters that the search screens keep under "searchParameters". */
object SerializableCompat {
    @JvmStatic
    fun getSerializable(bundle: Bundle): Serializable? = bundle.getSerializable("searchParameters", SearchParameters::class.java)

    @JvmStatic
    fun getSerializableExtra(intent: Intent): Serializable? = intent.getSerializableExtra("searchParameters", SearchParameters::class.java)

    /** The job search filters' names for the same reads. */
    @JvmStatic
    fun fromBundle(bundle: Bundle): Serializable? = getSerializable(bundle)

    @JvmStatic
    fun fromIntent(intent: Intent): Serializable? = getSerializableExtra(intent)

    /** The search filter screen's names for the same reads. */
    @JvmStatic
    fun searchParametersFromBundle(bundle: Bundle): Serializable? = getSerializable(bundle)

    @JvmStatic
    fun searchParametersFromIntent(intent: Intent): Serializable? = getSerializableExtra(intent)
}
