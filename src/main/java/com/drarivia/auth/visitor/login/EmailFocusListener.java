package com.drarivia.auth.visitor.login;

import android.view.View;
import android.widget.TextView;

import com.drarivia.visitor.ui.login.LoginActivity;

/** Shows whether the e-mail is valid once the field loses focus with something typed in it. */
public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity.LoginFragment fragment;

    public EmailFocusListener(LoginActivity.LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && ((TextView) view).length() > 0) {
            fragment.showFieldValidation("email", !fragment.emailValid);
        }
    }
}
