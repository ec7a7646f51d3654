package com.drarivia.auth.visitor.login;

import android.view.View;
import android.widget.TextView;

import com.drarivia.visitor.ui.login.LoginActivity;

/** Shows whether the password is long enough once the field loses focus with something typed in it. */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity.LoginFragment fragment;

    public PasswordFocusListener(LoginActivity.LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && ((TextView) view).length() > 0) {
            fragment.showFieldValidation("password", !fragment.passwordValid);
        }
    }
}
