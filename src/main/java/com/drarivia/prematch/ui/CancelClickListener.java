package com.drarivia.prematch.ui;

import android.content.DialogInterface;

/** Cancel in the job form's recipients dialog: it closes with the recipients as they were. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final JobActivity.JobFormFragment fragment;

    public CancelClickListener(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
