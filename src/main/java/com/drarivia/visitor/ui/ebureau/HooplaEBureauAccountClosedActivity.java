/*
 * Hoopla-styled screen shown when eBureau verification fails and the account is closed. initViews
 * inflates its own binding, adjusts window flags and the system bar colors, and turns the
 * contact-us text into a link that opens a plain-text send intent with one email recipient. The
 * link text comes from contactUsLink on the parent's companion, and the same value is used both to
 * mark the link and to match clicks on it. It logs an analytics event for the failure.
 * onBackPressed is overridden to do nothing, so system back does not leave this screen.
 */
package com.drarivia.visitor.ui.ebureau;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.drarivia.patternlib.LinkEnabledTextView;

import app.ui.resources.ColorIds;
import app.core.LayoutIds;
import app.core.StringIds;
import analytics.AnalyticsTracker;
import app.core.databinding.AccountClosedActivityHooplaBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;

public final class HooplaEBureauAccountClosedActivity extends EBureauAccountClosedActivity {
    /**
     * Binding for the Hoopla layout, set in initViews. The exceptions thrown while it is null name
     * it "bindingHoopla".
     */
    public AccountClosedActivityHooplaBinding binding2;

    @Override
    public void initViews() {
        // On API 21 and newer, a window flag is cleared and the status bar is given color 0, which
        // is fully transparent, before the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(67108864);
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setStatusBarColor(0);
        }
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.account_closed_activity_hoopla, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…vity_hoopla, null, false)");
        AccountClosedActivityHooplaBinding newBinding = (AccountClosedActivityHooplaBinding) inflated;
        this.binding2 = newBinding;
        if (newBinding != null) {
            // The content view is set before the window and decor changes below so that they apply
            // to the inflated layout.
            setContentView(newBinding.getRoot());
            Window window2 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window2, "window");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window2.clearFlags(67108864);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window2.clearFlags(67108864);
            }
            // On API 21 and newer, both the status bar and the navigation bar get the care_white
            // resource color, which replaces the transparent value set at the top of the method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window2.addFlags(Integer.MIN_VALUE);
                Resources resources = getResources();
                int whiteColor = ColorIds.care_white;
                window2.setStatusBarColor(resources.getColor(whiteColor));
                window2.setNavigationBarColor(getResources().getColor(whiteColor));
                View decorView = window2.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -17);
            }
            // This block runs on every API level and ORs extra visibility bits onto the decor
            // view's current value, so the bits set earlier are kept.
            View decorView2 = window2.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() | 8192);
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() | 16);
            AccountClosedActivityHooplaBinding currentBinding = this.binding2;
            if (currentBinding != null) {
                LinkEnabledTextView linkEnabledTextView = currentBinding.contactUsText;
                // The contact-us string is the display text. contactUsLink is passed as the only
                // entry in the link list, so it is the one link this view marks.
                String string = linkEnabledTextView.getResources().getString(StringIds.hoopla_help_contact_us_text);
                ArrayList<String> arrayList = new ArrayList<>();
                // Throws if the parent's companion is missing. The click handler repeats the same
                // guard before it compares links.
                if (EBureauAccountClosedActivity.Companion == null) {
                    throw null;
                }
                arrayList.add(EBureauAccountClosedActivity.contactUsLink);
                linkEnabledTextView.setTextWithLinks(string, arrayList);
                // The link is shown underlined and in the care_pink color, resolved through
                // ContextCompat for this activity.
                linkEnabledTextView.setUnderlineFlag(true);
                linkEnabledTextView.setLinkColor(ContextCompat.getColor(this, ColorIds.care_pink));
                linkEnabledTextView.setOnTextLinkClickListener(new LinkEnabledTextView.OnTextLinkClickListener() {
                    @Override
                    public final void onTextLinkClick(View view, String link) {
                        if (EBureauAccountClosedActivity.Companion == null) {
                            throw null;
                        }
                        // Only a click on contactUsLink does anything, and any other link is
                        // ignored. The intent uses the SEND action with text/plain type, and its
                        // EMAIL extra is a one-element array because the loop runs once and fills
                        // index 0.
                        if (link.equals(EBureauAccountClosedActivity.contactUsLink)) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            String[] addresses = new String[1];
                            for (int index = 0; index < 1; index++) {
                                addresses[index] = index == 0 ? "helpdesk@mail.example" : "";
                            }
                            intent.putExtra("android.intent.extra.EMAIL", addresses);
                            HooplaEBureauAccountClosedActivity.this.startActivity(intent);
                        }
                    }
                });
                // LinkMovementMethod is installed only when the view has no movement method of
                // that type and its links are clickable; without it, taps on the link would not
                // reach the click listener.
                MovementMethod movementMethod = linkEnabledTextView.getMovementMethod();
                if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) && linkEnabledTextView.getLinksClickable()) {
                    linkEnabledTextView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Logs the failed-verification event under the Hoopla enrollment category each
                // time initViews runs.
                AnalyticsTracker.getInstance().logEvent("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "eBureau Verification failed", "", Boolean.FALSE, null, null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("bindingHoopla");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingHoopla");
        throw null;
    }

    /**
     * Empty override: back presses are swallowed and the user stays on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
