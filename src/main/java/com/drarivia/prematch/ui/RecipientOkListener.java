package com.drarivia.prematch.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * OK in the job form's recipients dialog: the backup-care job goes to the member's favorites (first box) and/or
 * all caregivers (second box), and the row shows the chosen recipients.
 */
public final class RecipientOkListener implements DialogInterface.OnClickListener {
    public final JobActivity.JobFormFragment fragment;
    public final CheckBox favorites;
    public final CheckBox all;

    public RecipientOkListener(JobActivity.JobFormFragment fragment, CheckBox favorites, CheckBox all) {
        this.fragment = fragment;
        this.favorites = favorites;
        this.all = all;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendToFavorites = favorites.isChecked();
        fragment.sendToAll = all.isChecked();
        String chosen = fragment.selectedRecipients;
        fragment.recipients = chosen.endsWith(",") ? chosen.substring(0, chosen.length() - 1) : chosen;
        fragment.recipientsValue.setText(fragment.recipients);
    }
}
