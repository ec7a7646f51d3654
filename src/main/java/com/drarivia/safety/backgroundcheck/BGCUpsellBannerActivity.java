/*
 * Shows a monthly offer with "no thanks" and "tell me more" actions, worded by whether a check is
 * on file and by the chosen check type. Provider name, amount and BundleData come from the intent
 * on first launch and from saved state afterwards. onSaveInstanceState writes the same three keys.
 * Every result set here carries BundleData back to the caller.
 */
package com.drarivia.safety.backgroundcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.d_2;

import safetyui.OfferButtonListener;

import com.bumptech.glide.c_2;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.BackgroundCheckOption;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;

import compat.BundleUtils;

import safety.R;

public class BGCUpsellBannerActivity extends BaseActivity {
    public String providerName;
    public long amount;
    public Bundle bundleData;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 4001 is handled here; other results just reach the superclass.
        if (i != 4001) {
            return;
        }
        Intent intent2 = new Intent();
        intent2.putExtra("BundleData", this.bundleData);
        // The incoming result code is passed on by default. A 400 makes a further call with the
        // one-time offer, and a 300 is reported as RESULT_OK before finishing.
        setResult(i2, intent2);
        if (i2 == 400) {
            String stringExtra = intent.getStringExtra("OneTimeOffer");
            // The offer id is read from the returned intent, and the callback is given intent2,
            // which carries BundleData.
            c_2.purchaseOneTimeOffer(stringExtra, defaultCareRequestGroup(), new d_2(this, 16, intent2));
        } else if (i2 == 300) {
            setResult(RESULT_OK, intent2);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("BundleData", this.bundleData);
        // Back returns RESULT_CANCELED but still includes BundleData.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bgcupsell_banner);
        setTitle(common.R.string.activityTitle_backgroundCheck);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        if (bundle == null) {
            this.providerName = getIntent().getExtras().getString("providerName");
            this.amount = getIntent().getExtras().getLong("amount");
            this.bundleData = getIntent().getBundleExtra("BundleData");
        } else {
            this.providerName = bundle.getString("providerName");
            this.amount = bundle.getLong("amount");
            this.bundleData = bundle.getBundle("BundleData");
        }
        CustomTextView customTextView = (CustomTextView) findViewById(R.id.sub_title);
        CustomTextView customTextView2 = (CustomTextView) findViewById(R.id.title);
        // isCheckOnFile defaults to false. When it is true, the title is hidden and the subtitle
        // only names the provider.
        if (this.bundleData.getBoolean("isCheckOnFile", false)) {
            customTextView.setText(String.format(getString(R.string.bgc_check_on_file_msg), new Object[]{this.providerName}));
            customTextView2.setVisibility(View.GONE);
        } else {
            customTextView2.setVisibility(View.VISIBLE);
            String string = getResources().getString(R.string.bgc_criminal_investigative_days);
            Bundle bundle2 = this.bundleData;
            if (bundle2 != null) {
                BackgroundCheckOption backgroundCheckOption = BundleUtils.getSerializable(bundle2, "bgc_option", BackgroundCheckOption.class);
                if (backgroundCheckOption != null) {
                    // ENHANCEDPLUS and MVR options use the criminal-plus-MVR turnaround text, and
                    // any other type keeps the investigative text. A missing option or bundle also
                    // keeps the investigative text.
                    string = (backgroundCheckOption.type.equals("ENHANCEDPLUS") || backgroundCheckOption.type.equals("MVR")) ? getResources().getString(R.string.bgc_criminal_plus_mvr_days) : getResources().getString(R.string.bgc_criminal_investigative_days);
                }
            }
            // The COVID flag on the session picks which message template is used. Both templates
            // receive the provider name and the turnaround text.
            customTextView.setText(String.format(getString(UserSession.getInstance().isCovidEnabled() ? R.string.bgc_request_confirmation_msg_covid : R.string.bgc_request_confirmation_msg), new Object[]{this.providerName, string}));
        }
        ((CustomTextView) findViewById(R.id.offer_price)).setText("Just $" + this.amount + "/month");
        findViewById(R.id.no_thanks).setOnClickListener(new OfferButtonListener(this, 0));
        findViewById(R.id.tell_me_more).setOnClickListener(new OfferButtonListener(this, 1));
        hideNavigationIcon();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys match the ones onCreate reads when bundle is non-null.
        bundle.putString("providerName", this.providerName);
        bundle.putLong("amount", this.amount);
        bundle.putBundle("BundleData", this.bundleData);
        super.onSaveInstanceState(bundle);
    }
}
