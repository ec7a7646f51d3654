package com.drarivia.auth.visitor.login;

import com.drarivia.visitor.ui.login.LoginActivity;

/**
 * A log-in held back until the application data has been reloaded (LoginFragment.onCreate, when the
 * screen is opened with a password while a session is still stored).
 */
public final class DeferredLogin implements Runnable {
    public final LoginActivity.LoginFragment fragment;
    public final String email;
    public final String password;

    public DeferredLogin(LoginActivity.LoginFragment fragment, String email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    public void run() {
        fragment.login(email, password);
    }
}
