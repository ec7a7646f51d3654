package com.drarivia.common.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.drarivia.patternlib.CareCheckBox;

/** Ticks or clears an affirmation box; the button it guards is enabled only while the box is ticked. */
public final class AffirmationCheckBoxListener implements View.OnClickListener {
    private final Activity activity;
    private final CareCheckBox checkBox;
    private final Button button;

    public AffirmationCheckBoxListener(Activity activity, CareCheckBox checkBox, Button button) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        checkBox.setState(!checkBox.getState());
        button.setEnabled(checkBox.getState());
    }
}
