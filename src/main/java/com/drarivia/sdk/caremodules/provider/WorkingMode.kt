package com.drarivia.sdk.caremodules.provider

import app.attribute.result.ServerStatus
import care.model.ProviderProfile

/** Told once when a provider profile request ends: the profile (on OK), the server's status and its message. */
interface WorkingMode {
    fun requestCompleted(providerProfile: ProviderProfile?, status: ServerStatus, message: String)
}
