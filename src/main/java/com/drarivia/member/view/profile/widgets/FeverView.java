/*
 * Shows a "fever free" status row on a provider profile, and an info popover that explains it.
 * update first hides the row. It shows the row again only when the profile's covid status exists,
 * is enabled and reports FEVER_FREE, and then fills the description with the checked-fever string
 * plus a days-ago suffix. Tapping the info icon opens FeverStatusPopover through the fragment's
 * parent fragment manager. The popover turns a fixed phrase in its layout text into a link that
 * opens a web page, and its button dismisses it.
 */
package com.drarivia.member.view.profile.widgets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.member.view.profile.HooplaProviderProfileFragment;

import e3.y.g_2;

import care.model.FeverStatus;
import g.a.a.w.w6.CovidStatus;
import care.model.ProviderProfile;
import g.a.d.d2.BasePopover;
import g.a.d0.R;
import g.a.m.DateUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import y2.x.l;

public final class FeverView extends RelativeLayout {
    public View mView;
    public enum Mode {
        VIEW, EDIT
    };

    public FeverView(@NotNull Context context) {
        this(context, null);
    }

    public FeverView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeverView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view with attach, so inflate returns this view itself
        // and lookups through mView search the inflated children.
        View layout = inflate(context, R.layout.fever_view, this);
        mView = layout;
    }

    public final void update(@NotNull final HooplaProviderProfileFragment fragment, @NotNull ProviderProfile profile, @NotNull Mode mode) {
        TextView descriptionView = mView.findViewById(R.id.covidDescription);
        ImageView infoImage = mView.findViewById(R.id.covidInfo);
        // Resetting to GONE on every call keeps a previously visible row from staying on screen
        // when the new profile no longer qualifies.
        setVisibility(View.GONE);
        final CovidStatus covidStatus = profile.covidStatus;
        if (covidStatus != null && covidStatus.enabled && covidStatus.feverStatus == FeverStatus.FEVER_FREE) {
            setVisibility(View.VISIBLE);
            // For example, 1 gives "1 day ago", 5 gives "5 days ago", and 0 or any negative count
            // gives "today".
            int daysAgo = covidStatus.daysSinceCheck;
            String dayAgoText;
            if (daysAgo == 1) {
                dayAgoText = daysAgo + " day ago";
            } else if (daysAgo > 1) {
                dayAgoText = daysAgo + " days ago";
            } else {
                dayAgoText = "today";
            }
            // With 5 days, the suffix passed alongside the string resource is " (5 days ago)", and
            // the result is stored as a spannable buffer.
            descriptionView.setText(l.withSuffix(getContext().getString(R.string.household_checked_fever), " (" + dayAgoText + ")"), TextView.BufferType.SPANNABLE);
            // The listener is attached only in the qualifying branch, and each tap builds a fresh
            // popover shown under the tag "FeverPopover".
            infoImage.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FeverStatusPopover popoverFragment = new FeverStatusPopover();
                    popoverFragment.show(fragment.getParentFragmentManager(), "FeverPopover");
                }
            });
        }
    }

    public static final class FeverStatusPopover extends BasePopover {
        @Override
        public void setupViews(@NotNull View root) {
            final TextView descriptionView = root.findViewById(R.id.description);
            Button ctaButton = root.findViewById(R.id.cta);
            // The description keeps the text defined in the popup layout, and the clickable span
            // is layered over a copy of it.
            CharSequence description = descriptionView.getText();
            SpannableString spannableDescription = new SpannableString(description);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NotNull View textView) {
                    String testLink = "https://www.cdc.gov/coronavirus/2019-ncov/community/index.html";

                    try {
                        // dismiss runs only when the page launch succeeds, so if no activity can
                        // open it the popover stays open behind the alert.
                        l.openWebPageForResult(getActivity(), testLink, 0);
                        dismiss();
                    } catch (ActivityNotFoundException e) {
                        Activity activity = getActivity();
                        // With no attached activity the alert message is null, while the empty
                        // title is still passed.
                        DateUtil.showAlertDialog("", activity != null ? activity.getString(R.string.install_web_browser) : null, getActivity());
                    }

                }
            };
            // The value returned by g_2.p is used as the span start, and the span covers exactly
            // the length of the same phrase from there.
            int start = g_2.p(description, "additional safety information from the CDC.", 0, false, 6);
            spannableDescription.setSpan(span, start, start + "additional safety information from the CDC.".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            descriptionView.setText(spannableDescription);
            // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpan.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            ctaButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    dismiss();
                }
            });
        }

        @Override
        public View inflateContent(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup parent) {
            // A null parent means the inflated view is not attached here, and any layout params
            // declared on its XML root are not applied.
            return layoutInflater.inflate(R.layout.fever_info_popup, null);
        }
    }
}
