/*
 * Shows the end-user certification step of the background-check flow. onCreate reads the provider
 * profile and background-check option from the intent into the view model. It then builds the
 * certification page from an HTML asset holding the signed-in user's escaped name and loads it
 * into a WebView with JavaScript on. Back, next and close clicks go through EndUserClickListener
 * with indices 0, 1 and 2, and agreementState is observed through EndUserObserver.
 * setFragmentVisible shows a ModeClickListener overlay at start and fades it out when asked to
 * hide it.
 */
package com.drarivia.safety.hoopla.bgc

import actions.EndActionRunnable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import assets.BundleUtils
import com.drarivia.common.ui.ViewUtils
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.caremodules.UserSession
import care.model.ProviderProfile
import com.drarivia.sdk.careui.common.ModeClickListener
import handlers.BackHandler
import models.EndUserAgreementViewModel
import resources.R
import screens.EndUserClickListener
import screens.EndUserObserver
import screens.EndUserViewFactory
import styles.ProfileComponentFactory

class HooplaBgcEndUserAgreementActivity : AppCompatActivity() {
    companion object

    private var fragment: ModeClickListener? = null
    private val backHandler = BackHandler(this, 1)
    private val theme = "HooplaTheme.FreshBackdrop"
    private val viewModel by viewModels<EndUserAgreementViewModel>(
        factoryProducer = EndUserViewFactory(this)
    )

    private val titleView by lazy { findViewById<TextView>(R.id.dorravia_item_title) }
    private val subheaderView by lazy { findViewById<TextView>(R.id.dorravia_item_subtitle) }
    private val backLinkView by lazy { findViewById<TextView>(R.id.fcra_back_link) }
    private val nextLinkView by lazy { findViewById<TextView>(R.id.fcra_next_link) }
    private val progressBar by lazy { findViewById<StepProgressBar>(R.id.progress_bar) }
    private val closeButton by lazy { findViewById<ImageView>(R.id.fcra_close_button) }

    override fun onCreate(bundle: Bundle?) {
        var providerProfile: ProviderProfile?
        super.onCreate(bundle)
        setTheme(ProfileComponentFactory.resolveTheme(theme))
        backHandler.attach(this)

        titleView.text = getString(R.string.legal_user_cert)
        subheaderView.text = getString(R.string.end_user_agreement_sub_header)
        
        val viewModel = viewModel
        val intent = intent

        // The typed getSerializableExtra exists from Android 13 (TIRAMISU); older versions use the
        // untyped call with a safe cast, so an extra of the wrong type becomes null instead of
        // throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            providerProfile = intent.getSerializableExtra("provider_profile", ProviderProfile::class.java)
        } else {
            val legacyProfile = intent.getSerializableExtra("provider_profile") as? ProviderProfile
            providerProfile = legacyProfile
        }
        viewModel.providerProfile = providerProfile

        val bgcOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("bgc_option", BackgroundCheckOption::class.java)
        } else {
            intent.getSerializableExtra("bgc_option") as? BackgroundCheckOption
        }
        viewModel.bgcOption = bgcOption

        intent.getBooleanExtra("isTrustedSeeker", false)
        intent.getBooleanExtra("isIdentityExists", false)

        // Read back from the view model, so profileSource is set only when the extra held a
        // ProviderProfile.
        providerProfile = viewModel.providerProfile
        if (providerProfile != null) {
            viewModel.profileSource = providerProfile.sourceId
        }

        // The name is built as first name, a space, then last name; for example Ann and Lee give
        // "Ann Lee", and htmlEncode then turns characters such as & or < into entities.
        val sb = StringBuilder()
        sb.append(UserSession.current().firstName)
        sb.append(" ")
        sb.append(UserSession.current().lastName)
        // Escaped because the name is inserted into HTML shown with JavaScript enabled
        val seekerName = TextUtils.htmlEncode(sb.toString())

        // The double-bang throws if readAsset returns null, so the activity cannot start without
        // this asset.
        val webViewContent = BundleUtils.readAsset("EndUserCertification.html")!!
        // Every occurrence of the placeholder is replaced, and the encoded name is escaped so any
        // dollar signs or backslashes in it are inserted literally.
        val html = Regex("SEEKERNAME").replace(webViewContent, Regex.escapeReplacement(seekerName))
        val webView = findViewById<WebView>(R.id.fcra_container)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = ViewUtils(this)
        // The page gets an http base URL for resolving its relative references; the last argument
        // is the history URL.
        webView.loadDataWithBaseURL("http://www.app.example", html, "text/html; charset=utf-8", "UTF-8", "")

        backLinkView.setOnClickListener(EndUserClickListener(this, 0))
        nextLinkView.setOnClickListener(EndUserClickListener(this, 1))
        // Step 4 of the progress bar; the information screen sets 2 and the introduction sets 1.
        progressBar.setCurrentValue(4)
        // The overlay is shown at creation and is hidden later through setFragmentVisible(false).
        setFragmentVisible(true)

        viewModel.agreementState.observe(this, EndUserObserver(this, 0))
        closeButton.setOnClickListener(EndUserClickListener(this, 2))
    }

    fun setFragmentVisible(visible: Boolean) {
        if (visible) {
            fragment = ModeClickListener.show(this, false)
        } else {
            // Hiding before any show does nothing. Hiding fades the view to transparent over 1500
            // ms and runs EndActionRunnable(this, 17) at the end; the fragment field is not
            // cleared here.
            val currentFragment = fragment ?: return
            currentFragment.getView()?.animate()?.alpha(0.0f)?.setDuration(1500)?.withEndAction(EndActionRunnable(this, 17))?.start()
        }
    }

}
