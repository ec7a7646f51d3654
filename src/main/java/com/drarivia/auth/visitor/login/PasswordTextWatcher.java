/*
 * Re-checks the password on every edit and stores the result in the fragment's passwordValid flag.
 * It then recomputes the sign-in button, which is enabled only while emailValid and passwordValid
 * are both true.
 */
package com.drarivia.auth.visitor.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.R;
import com.drarivia.visitor.ui.login.LoginActivity;

/** Re-checks the password as it is typed; the sign-in button is enabled while both fields are valid. */
public final class PasswordTextWatcher implements TextWatcher {
    public final LoginActivity.LoginFragment fragment;

    public PasswordTextWatcher(LoginActivity.LoginFragment fragment) {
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
        // The flag must be stored before updateSignIn reads it, or the button would lag one edit
        // behind.
        fragment.passwordValid = fragment.isValidPassword(s.toString());
        updateSignIn(fragment);
    }

    static void updateSignIn(LoginActivity.LoginFragment fragment) {
        fragment.rootView.findViewById(R.id.sign_in).setEnabled(fragment.emailValid && fragment.passwordValid);
    }
}
