package com.drarivia.auth.visitor.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.visitor.ui.login.LoginActivity;

/** Re-checks the e-mail as it is typed; the sign-in button is enabled while both fields are valid. */
public final class EmailTextWatcher implements TextWatcher {
    public final LoginActivity.LoginFragment fragment;

    public EmailTextWatcher(LoginActivity.LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.emailValid = fragment.isValidEmail(s.toString());
        PasswordTextWatcher.updateSignIn(fragment);
    }
}
