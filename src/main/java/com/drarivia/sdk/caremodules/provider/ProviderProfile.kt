package com.drarivia.sdk.caremodules.provider

import java.io.Serializable

/** A provider's profile as the review screens pass it on: the name and photo shown above the provider's reply. */
class ProviderProfile(
    var mDisplayName: String = "",
    var mPhotoUrl: String? = null
) : Serializable
