/*
 * Routes an incoming link to its destination. Without data it calls Resource.openDeepLink with
 * null and finishes. A link on one particular host is rewritten and looked up through Messenger
 * behind a progress dialog, and web-site hosts are opened directly through Resource.openDeepLink.
 * Any other link is resolved by Firebase Dynamic Links, whose success reaches DispatchLambda
 * through Callback and whose failure reaches DeepLinkResultCallback. launch marks its intent as a
 * retry after log-in.
 */
package com.drarivia.android.careview.ui.startup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.attributes2.Messenger
import app.base.BaseActivity
import app.deeplink.DeepLinkResultCallback
import app.lambda.DispatchLambda
import app.ui3.Resource
import tasks.Callback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase
import java.util.regex.Pattern

class DeepLinkDispatcherActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0

        /** Opens [uri] through the dispatcher, as a link that is followed again after the log-in. */
        @JvmStatic
        fun launch(from: Activity, uri: Uri) {
            from.startActivity(Intent(from, DeepLinkDispatcherActivity::class.java).setData(uri)
                .putExtra("RetryingDeepLinkAfterLogin", true))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing null clears this analytics user property.
        Firebase.analytics.setUserProperty("DeepLinkDispatcherScreen", null)

        val data = intent.data
        if (data == null) {
            Resource.openDeepLink(this, null)
            finish()
            return
        }

        val linkHost = data.host
        // Before the lookup, every /u/ becomes /a/ and http: becomes https:. No finish() follows,
        // so the activity stays open while the lookup runs.
        if (!linkHost.isNullOrEmpty() && data.host == "go.example") {
            showProgressDialog(true)
            Messenger.getInstance().getLink(
                data.toString().replace("/u/", "/a/").replace("http:", "https:"),
                DeepLinkResultCallback(this)
            )
            return
        }

        val host = data.host
        val isWebLink = host != null && (host == "site.example" || Pattern.compile("qa.*.staging.example").matcher(host).matches())
        if (isWebLink) {
            Resource.openDeepLink(this, data.toString().replace("exampleapp://", "https://"))
            finish()
            return
        }

        showProgressDialog(true)
        // Resolve the Firebase Dynamic Link carried by the intent
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this, Callback(DispatchLambda(this, 10), 2))
            .addOnFailureListener(this, DeepLinkResultCallback(this))
    }
}
