package com.drarivia.common.ui.oauth

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.drarivia.android.careview.R
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import oauth.OauthCallback
import oauth.OauthConfig
import oauth.OauthViewModel
import oauth.OauthViewModelLazy

/**
 * The native OpenID Connect login screen. It runs AppAuth's authorization flow in the browser for
 * the "oauth_config" it is started with, has its view model exchange the code, and hands back an
 * OauthResponse under "oauth_response" (OauthCallback type 0); the progress bar follows the view
 * model's loading state (type 1). With no browser on the device it shows NoBrowsersDialog.
 */
class OAuthActivity : AppCompatActivity() {

    lateinit var binding: ActivityOauthBinding

    val viewModel: OauthViewModel by lazy(OauthViewModelLazy(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOauthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val loginResult = OauthCallback(this, 0)
        val loading = OauthCallback(this, 1)
        viewModel.loginResult.observe(this, Observer { loginResult(it) })
        viewModel.loading.observe(this, Observer { loading(it) })
        if (savedInstanceState == null) {
            val config = IntentCompat.getSerializableExtra(intent, "oauth_config", OauthConfig::class.java)!!
            val request = viewModel.buildAuthRequest(config)
            try {
                val authIntent = (viewModel.authService.value as AuthorizationService).getAuthorizationRequestIntent(request)
                startActivityForResult(authIntent, REQUEST_CODE_AUTHORIZATION)
            } catch (e: ActivityNotFoundException) {
                viewModel.loading.value = false
                NoBrowsersDialog().show(supportFragmentManager, "no_browsers")
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_AUTHORIZATION) return
        // A cancelled flow comes back without data: AppAuth reports it as the user's cancel.
        val error = if (data != null) AuthorizationException.fromIntent(data)
            else AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW
        val response = if (data != null) AuthorizationResponse.fromIntent(data) else null
        viewModel.exchangeCode(error, response)
    }

    /** Tells the user that a browser is needed for the login; its button closes it. */
    class NoBrowsersDialog : DialogFragment() {
        companion object {
            const val DEFAULT_CODE = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_no_browsers, null)
            view.findViewById<android.view.View>(R.id.ok_button).setOnClickListener { dismiss() }
            return AlertDialog.Builder(requireContext()).setView(view).create()
        }
    }

    companion object {
        private const val REQUEST_CODE_AUTHORIZATION = 100

        /** Opens the sign-in with the given settings; its OauthResponse comes back under requestCode. */
        fun startForResult(from: android.app.Activity, config: oauth.OauthConfig, requestCode: Int) {
            from.startActivityForResult(android.content.Intent(from, OAuthActivity::class.java).putExtra("oauth_config", config), requestCode)
        }
    }
}
