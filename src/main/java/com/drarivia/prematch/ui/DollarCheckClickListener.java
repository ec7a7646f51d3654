package com.drarivia.prematch.ui;

import android.view.View;

import com.drarivia.patternlib.CareCheckBox;

/** The job form's flat-rate boxes ($40, $50, $60, custom): the one tapped stays checked and the others are cleared. */
public final class DollarCheckClickListener implements View.OnClickListener {
    public final JobActivity.JobFormFragment fragment;

    public DollarCheckClickListener(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        for (CareCheckBox box : new CareCheckBox[] { fragment.dollar40Box, fragment.dollar50Box, fragment.dollar60Box,
                fragment.customDollarBox }) {
            box.setState(box == view);
        }
    }
}
