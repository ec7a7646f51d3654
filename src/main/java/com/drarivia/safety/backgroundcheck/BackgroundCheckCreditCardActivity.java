/*
 * Billing screen for one background check option. It shows what the option includes in an
 * expandable list, disclaimer and obligation texts with a clickable link, and a credit card
 * fragment. The option, its id and its status come from the intent or from saved state, and
 * onSaveInstanceState writes back the same keys. start opens the screen for a result with the
 * caller's request code. fitListViewHeight sets a list's height to the total of its rows so the
 * list shows every row at once.
 */
package com.drarivia.safety.backgroundcheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import safetyui.GroupCollapseListener;
import safetyui.GroupExpandListener;
import safetyui.LinkClickListener;
import safetyui.OptionsAdapter;

import analytics.AnalyticsTracker;

import callbacks.FragmentCallback;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.LinkEnabledTextView;
import com.drarivia.sdk.caremodules.BackgroundCheckOption;
import app.base.BaseActivity;

import actions.ActionClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import compat.BundleUtils;

import safety.R;

public class BackgroundCheckCreditCardActivity extends BaseActivity {
    public CollectCreditCardDetailsFragment creditCardFragment;
    public BackgroundCheckOption backgroundCheckOption;
    public CustomTextView requestButton;
    public ArrayList selectedItems;
    public ArrayList options;
    public String optionId;
    public String optionStatus;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A Screen Viewed event is sent with the billing-information title as screen_name.
        HashMap hashMap = new HashMap();
        hashMap.put("screen_name", getString(R.string.please_enter_billing_information));
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", hashMap);
        this.selectedItems = new ArrayList();
        this.options = new ArrayList();
        if (bundle != null) {
            this.backgroundCheckOption = BundleUtils.getSerializable(bundle, "background_check_option", BackgroundCheckOption.class);
            this.optionId = bundle.getString("option_id");
            this.optionStatus = bundle.getString("option_status");
        } else {
            Intent intent = getIntent();
            this.backgroundCheckOption = BundleUtils.getSerializableExtra(intent, "background_check_option", BackgroundCheckOption.class);
            this.optionId = intent.getStringExtra("option_id");
            this.optionStatus = intent.getStringExtra("option_status");
        }
        setContentView(R.layout.activity_background_check_billing_information);
        setTitle(common.R.string.activityTitle_backgroundCheck);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        this.creditCardFragment = (CollectCreditCardDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.cc_fragment);
        this.requestButton = (CustomTextView) findViewById(R.id.request_background_check);
        // The adapter's list holds exactly this one option, as it came from the intent or the
        // bundle.
        this.options.add(this.backgroundCheckOption);
        // The request button starts disabled, and nothing else in this method enables it.
        this.requestButton.setEnabled(false);
        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.whats_included_list_view);
        OptionsAdapter optionsAdapter = new OptionsAdapter(this, this.options, 0);
        expandableListView.setOnGroupExpandListener(new GroupExpandListener(expandableListView, 0));
        expandableListView.setOnGroupCollapseListener(new GroupCollapseListener(expandableListView, 0));
        expandableListView.setAdapter(optionsAdapter);
        // This must follow setAdapter because it measures rows through the adapter; with no
        // adapter it does nothing.
        fitListViewHeight(expandableListView);
        LinkEnabledTextView linkEnabledTextView = (LinkEnabledTextView) findViewById(R.id.obligation_details);
        ((TextView) findViewById(R.id.disclaimer_details)).setText(Html.fromHtml(getString(R.string.bgc_option_select_disclaimer)));
        linkEnabledTextView.setText(R.string.bgc_option_select_obligation);
        linkEnabledTextView.setOnTextLinkClickListener(new LinkClickListener(this, 0));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("www.consumerfinance.gov/learnmore");
        // Only this link text is marked as a link within the obligation string.
        linkEnabledTextView.setTextWithLinks(getString(R.string.bgc_option_select_obligation), arrayList);
        linkEnabledTextView.setLinkColor(getResources().getColor(com.drarivia.patternlib.R.color.pl_link_color));
        MovementMethod movementMethod = linkEnabledTextView.getMovementMethod();
        // Link taps need LinkMovementMethod. It is installed only when links are clickable and a
        // different movement method, or none, is set.
        if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) && linkEnabledTextView.getLinksClickable()) {
            linkEnabledTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The card fragment reports back through this callback, and the request button gets its
        // own click listener below.
        this.creditCardFragment.callback = new FragmentCallback(this, 29);
        this.requestButton.setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.bgc_personal_information_scroll_view).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("background_check_option", this.backgroundCheckOption);
        bundle.putString("option_id", this.optionId);
        bundle.putString("option_status", this.optionStatus);
    }

    public static void fitListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter != null) {
            int i = 0;
            for (int i2 = 0; i2 < adapter.getCount(); i2++) {
                // Each row is built fresh with no recycled view. measure(0, 0) passes UNSPECIFIED
                // for both sides, so every row reports its natural height.
                View view = adapter.getView(i2, null, listView);
                view.measure(0, 0);
                i += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            int dividerHeight = listView.getDividerHeight();
            // Total height is the sum of the rows plus one divider between each pair of rows. For
            // example, 3 rows of 100 px with 2 px dividers give 300 + 2 * 2 = 304.
            layoutParams.height = i + ((adapter.getCount() - 1) * dividerHeight);
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    /**
     * i is the request code handed to startActivityForResult; str and str2 become option_id and
     * option_status.
     */
    public static void start(BaseActivity actionBarHost, BackgroundCheckOption backgroundCheckOption, int i, String str, String str2) {
        Intent intent = new Intent(actionBarHost, BackgroundCheckCreditCardActivity.class);
        intent.putExtra("background_check_option", backgroundCheckOption);
        intent.putExtra("option_id", str);
        intent.putExtra("option_status", str2);
        actionBarHost.startActivityForResult(intent, i);
    }
}
