package com.drarivia.safety.checkout.listeners

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.resources.CareBaseApplication
import com.drarivia.safety.carecheck.view.ProviderMVRCheckoutActivity
import org.json.JSONObject

/** The driving-record check as the server took the order: the profile is complete, or the server's message is shown. */
class BackgroundCheckSubmitCallback(private val activity: ProviderMVRCheckoutActivity) : ResponseCallback {
    override fun onResponse(json: JSONObject?, status: ServerStatus?, about: String?, errorMessage: String?) {
        if (status != ServerStatus.OK) {
            ProviderMVRCheckoutActivity.showError(activity, errorMessage)
            return
        }
        CareBaseApplication.singleton().experience.navigation().showProfileComplete(activity)
        activity.finish()
    }
}
