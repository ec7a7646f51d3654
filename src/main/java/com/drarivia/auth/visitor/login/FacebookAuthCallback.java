package com.drarivia.auth.visitor.login;

import com.drarivia.visitor.ui.login.LoginActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.camera.AppUtils;

/**
 * The Facebook SDK's answer to "Log in with Facebook". A successful sign-in is taken on by
 * LoginActivity.onActivityResult, which sends the token to the server; a failure is shown.
 */
public final class FacebookAuthCallback implements FacebookCallback<LoginResult> {
    public final LoginActivity activity;

    public FacebookAuthCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        AppUtils.showAlert("Login Failed", error.getMessage(), activity);
    }
}
