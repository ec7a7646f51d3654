package com.drarivia.core.data;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/** The app's one door to the Facebook SDK's log-in: its callback manager, the token, the sign-in. */
public final class FacebookLoginManager {
    private static FacebookLoginManager instance;

    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static synchronized FacebookLoginManager getInstance() {
        if (instance == null) {
            instance = new FacebookLoginManager();
        }
        return instance;
    }

    /** getInstance() under the account screen's name. */
    public static FacebookLoginManager singleton() {
        return getInstance();
    }

    /** The current Facebook access token, or null when nobody is signed in with Facebook. */
    public String getAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token == null ? null : token.getToken();
    }

    /** Starts the SDK's sign-in; its answer comes back through the activity's onActivityResult. */
    public void login(Activity activity, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }
}
