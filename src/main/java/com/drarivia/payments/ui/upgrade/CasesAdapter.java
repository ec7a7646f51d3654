package com.drarivia.payments.ui.upgrade;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The rows of a background check report item's cases, one line of text each. */
public class CasesAdapter extends ArrayAdapter<String> {
    public CasesAdapter(Context context, List<String> cases) {
        super(context, com.drarivia.android.careview.R.layout.background_check_case_item,
                com.drarivia.android.careview.R.id.case_text, cases);
    }
}
