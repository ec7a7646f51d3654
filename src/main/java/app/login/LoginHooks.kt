package app.login

import logging.ErrorLogger

/**
 * Steps of the visitor login that run around the native (OIDC) login screen.
 */
object LoginHooks {

    /** Runs just before OAuthActivity starts: leaves a breadcrumb for the crash reports. */
    @JvmStatic
    fun beforeOAuthLaunch() {
        ErrorLogger.log("OAuthActivity")
    }
}
