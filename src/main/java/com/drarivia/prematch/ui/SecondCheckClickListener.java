package com.drarivia.prematch.ui;

import android.view.View;
import android.widget.CheckBox;

/** A recipients check box of the job form's dialog: its label joins the chosen recipients when checked, and leaves them when not. */
public final class SecondCheckClickListener implements View.OnClickListener {
    public final JobActivity.JobFormFragment fragment;

    public SecondCheckClickListener(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CheckBox box = (CheckBox) view;
        JobActivity.JobFormFragment.toggleRecipient(fragment, box.isChecked(), box.getText().toString());
    }
}
