/*
 * Lists the cases of one report item passed in the intent, titled with the item's title when it
 * has one.
 */
package com.drarivia.safety.backgroundcheck;

import android.os.Bundle;
import android.widget.ListView;

import com.drarivia.payments.ui.upgrade.CasesAdapter;
import com.drarivia.sdk.caremodules.ReportItem;
import app.base.BaseActivity;

import compat.BundleUtils;

import safety.R;

public class BackgroundCheckCasesActivity extends BaseActivity {
    public ReportItem result;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The item is required, since its title and cases are read right away. A null title leaves
        // the activity title unchanged.
        this.result = BundleUtils.getSerializableExtra(getIntent(), "result", ReportItem.class);
        String str = this.result.title;
        if (str != null) {
            setTitle(str);
        }
        setContentView(R.layout.background_check_cases_view);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        ListView listView = (ListView) findViewById(R.id.caselistView);
        listView.setAdapter(new CasesAdapter(this, this.result.cases));
    }
}
