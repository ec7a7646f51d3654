/*
 * Collects card details through an embedded CollectCreditCardDetailsFragment, on a screen whose
 * title, header, sub-header, CTA label and footer come from the launching intent or, after
 * recreation, from saved state. onCreate restores these values and shows or hides each text view.
 * onAttachedToWindow runs afterwards: it sets the CTA text, optionally pre-fills a masked card
 * number, and attaches the fragment callback. onSaveInstanceState writes the values back so a
 * recreated activity rebuilds the same screen.
 */
package com.drarivia.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import app.base.BaseActivity;

import paymentui.CtaClickListener;
import paymentui.CreditCardFragmentListener;
import paymentui.FooterClickListener;

import cardres.Ids;

/**
 * This {@code activity} provides the basic view to collect credit card
 */
public class CollectCreditCardActivity extends BaseActivity {

    public String title, header, subHeader, ctaLabel, footer, stripeKey;

    public boolean showLastFourDigits;

    public String lastFourDigits, secondaryCtaLabel;

    public CollectCreditCardDetailsFragment creditCardFragment;

    /**
     * start() puts only six extras. showLastFourDigits, lastFourDigits and ctaLabel1 are absent
     * from its intent, so onCreate reads false and null for them.
     */
    public static void start(final BaseActivity activity, final String title, final String header,
                             final String subHeader, final String ctaLabel, final String footer,
                             final String strpeKey, final int requestCode) {
        final Intent in = new Intent(activity, CollectCreditCardActivity.class);
        in.putExtra("title", title);
        in.putExtra("header", header);
        in.putExtra("subHeader", subHeader);
        in.putExtra("ctaLabel", ctaLabel);
        in.putExtra("footer", footer);
        in.putExtra("stripeKey", strpeKey);
        activity.startActivityForResult(in, requestCode);
    }

    /**
     * Null or empty text hides the view with GONE, which frees its layout space; any other text
     * makes the view visible and shows the text.
     */
    public static void setTextOrHide(final TextView view, final String text) {
        if (TextUtils.isEmpty(text))
            view.setVisibility(View.GONE);
        else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        creditCardFragment = (CollectCreditCardDetailsFragment)
                getSupportFragmentManager().findFragmentById(paymentres.Ids.credit_card_fragment);
        // The masked number and secondary label are shown only when both the flag and the digits
        // are present; with a null secondary label, the primary CTA label is shown instead.
        if (showLastFourDigits && !TextUtils.isEmpty(lastFourDigits)) {
            setTextOrHide((TextView) findViewById(paymentres.Ids.cta_view),
                    secondaryCtaLabel != null ? secondaryCtaLabel : ctaLabel);
            // Show the masked card number in the card field
            creditCardFragment.maskedCardNumber = "**** **** **** " + lastFourDigits;
            ((EditText) creditCardFragment.getActivity().findViewById(Ids.credit_card))
                    .setText(creditCardFragment.maskedCardNumber);
        } else {
            setTextOrHide((TextView) findViewById(paymentres.Ids.cta_view), ctaLabel);
        }
        creditCardFragment.callback = new CreditCardFragmentListener(this);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(paymentres.Layouts.activity_collect_credit_card);
        // Intent extras are read only on first creation. After recreation saved state is the only
        // source, and any key that onSaveInstanceState skipped comes back null.
        if (null == savedInstanceState) {
            title = getIntent().getStringExtra("title");
            header = getIntent().getStringExtra("header");
            subHeader = getIntent().getStringExtra("subHeader");
            ctaLabel = getIntent().getStringExtra("ctaLabel");
            footer = getIntent().getStringExtra("footer");
            stripeKey = getIntent().getStringExtra("stripeKey");
            showLastFourDigits = getIntent().getBooleanExtra("showLastFourDigits", false);
            lastFourDigits = getIntent().getStringExtra("lastFourDigits");
            secondaryCtaLabel = getIntent().getStringExtra("ctaLabel1");
        } else {
            title = savedInstanceState.getString("title");
            header = savedInstanceState.getString("header");
            subHeader = savedInstanceState.getString("subHeader");
            ctaLabel = savedInstanceState.getString("ctaLabel");
            footer = savedInstanceState.getString("footer");
            stripeKey = savedInstanceState.getString("stripeKey");
            showLastFourDigits = savedInstanceState.getBoolean("showLastFourDigits", false);
            lastFourDigits = savedInstanceState.getString("lastFourDigits");
            secondaryCtaLabel = savedInstanceState.getString("ctaLabel1");
        }
        setTitle(title);
        final TextView headerView = (TextView) findViewById(paymentres.Ids.header_view);
        final TextView subHeaderView = (TextView) findViewById(paymentres.Ids.sub_header_view);
        final TextView ctaView = (TextView) findViewById(paymentres.Ids.cta_view);
        final TextView footerView = (TextView) findViewById(paymentres.Ids.footer_view);
        setTextOrHide(headerView, header);
        setTextOrHide(subHeaderView, subHeader);
        setTextOrHide(footerView, footer);
        // The CTA and footer get click listeners only when they have text, matching the views that
        // setTextOrHide leaves visible.
        if (!TextUtils.isEmpty(ctaLabel))
            ctaView.setOnClickListener(new CtaClickListener(this, 0, ctaView));
        if (!TextUtils.isEmpty(footer))
            footerView.setOnClickListener(new FooterClickListener(this, 0));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are skipped. On restore their keys are missing and getString returns null,
        // which setTextOrHide treats like empty, so the screen looks the same.
        if (!TextUtils.isEmpty(title))
            outState.putString("title", title);
        if (!TextUtils.isEmpty(header))
            outState.putString("header", header);
        if (!TextUtils.isEmpty(subHeader))
            outState.putString("subHeader", subHeader);
        if (!TextUtils.isEmpty(ctaLabel))
            outState.putString("ctaLabel", ctaLabel);
        if (!TextUtils.isEmpty(footer))
            outState.putString("footer", footer);
        // stripeKey and the flag are written unconditionally, null included.
        outState.putString("stripeKey", stripeKey);
        outState.putBoolean("showLastFourDigits", showLastFourDigits);
        if (!TextUtils.isEmpty(lastFourDigits))
            outState.putString("lastFourDigits", lastFourDigits);
        // This is checked for null rather than emptiness. An empty secondary label therefore
        // survives restore and still replaces ctaLabel in onAttachedToWindow, where setTextOrHide
        // then hides the CTA.
        if (secondaryCtaLabel != null)
            outState.putString("ctaLabel1", secondaryCtaLabel);
    }
}
