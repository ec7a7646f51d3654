package com.drarivia.sdk.careui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarivia.sdk.caremodules.JobInfo;

/**
 * Tells a caregiver that the application to a job was sent (or sent boosted). Expanded, it names the job; from the
 * job details the job is on screen, so the short form is used.
 */
public class JobAppliedDialog extends DialogFragment {
    public JobInfo jobInfo;
    public JobAppliedDialogType type = JobAppliedDialogType.SHOW_APPLIED;
    public boolean fromJobDetails;
    public boolean expanded = true;

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.setMessage(message());
        }
    }

    private String message() {
        String sent = type == JobAppliedDialogType.SHOW_BOOSTED
                ? "Your application was boosted to the top of the list." : "Your application was sent.";
        return expanded && jobInfo != null && jobInfo.title != null ? jobInfo.title + "\n" + sent : sent;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(type == JobAppliedDialogType.SHOW_BOOSTED ? "Boosted!" : "Applied!")
                .setMessage(message())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
