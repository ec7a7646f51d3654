/*
 * Handles the server's answer to a Facebook sign-in. On success it finds the login fragment in the
 * activity and has it finish the log-in flow; otherwise it shows a failure alert with the server's
 * error text.
 */
package com.drarivia.auth.visitor.login;

import com.drarivia.R;
import com.drarivia.visitor.ui.login.LoginActivity;

import app.attribute.result.ServerStatus;
import app.camera.AppUtils;
import app.member.StatusCallback;

/** The server's answer to the Facebook log-in (auth/visitor/fb/login): goes on as an e-mail log-in does. */
public final class FacebookLoginResultListener implements StatusCallback {
    public final LoginActivity activity;

    public FacebookLoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(ServerStatus result, String errorStatus) {
        LoginActivity.LoginFragment fragment = (LoginActivity.LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.login_activity_login_fragment);
        // An OK answer while no login fragment is attached also ends in the failure alert.
        if (result == ServerStatus.OK && fragment != null) {
            fragment.finishLoginFlow();
        } else {
            AppUtils.showAlert("Login Failed", errorStatus, activity);
        }
    }
}
