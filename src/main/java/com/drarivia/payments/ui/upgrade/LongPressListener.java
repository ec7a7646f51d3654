package com.drarivia.payments.ui.upgrade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.drarivia.android.careview.R;

/** Tells a member who subscribed through the iOS app that the plan is changed there; OK closes the plan choice. */
public final class LongPressListener extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.ios_user_upgrade_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requireActivity().finish())
                .create();
    }
}
