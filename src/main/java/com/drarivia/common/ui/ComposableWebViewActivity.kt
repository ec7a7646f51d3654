package com.drarivia.common.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.base.BaseActivity
import app.ui.WebViewContentLambda

/**
 * Shows the page at the "url" extra in a WebView inside the app's Compose theme; currentUrl
 * follows the pages the WebView finishes loading.
 */
class ComposableWebViewActivity : BaseActivity() {
    companion object {
        /** The extra holding the page's address. */
        const val URL = "url"
    }

    @JvmField
    var url: String = ""

    @JvmField
    var currentUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra("url") ?: ""
        currentUrl = url
        setContent(null,
            composableLambdaInstance(
                -1,
                true,
                WebViewContentLambda(this, 1)) as @Composable () -> Unit)
    }
}
