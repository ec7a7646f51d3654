package compat

import android.content.Intent
import android.os.Bundle
import care.model.ProviderProfile
import java.io.Serializable

/** The booking screens' typed reads (API 33 form) of the caregiver profile kept under "profile"; null when missing. */
object SerializableCompat {
    @JvmStatic
    fun getProfileExtra(intent: Intent): Serializable? =
        intent.getSerializableExtra("profile", ProviderProfile::class.java)

    @JvmStatic
    fun getProfile(bundle: Bundle): Serializable? =
        bundle.getSerializable("profile", ProviderProfile::class.java)

    /** The Hoopla booking preview's name for [getProfileExtra]. */
    @JvmStatic
    fun profileFromIntent(intent: Intent): Serializable? = getProfileExtra(intent)

    /** The Hoopla booking preview's name for [getProfile]. */
    @JvmStatic
    fun profileFromBundle(bundle: Bundle): Serializable? = getProfile(bundle)
}
