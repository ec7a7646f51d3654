/*
 * Web state that starts at the pending deep link, begins with loading shown and all cookies
 * cleared, and reports AUTHENTICATED once a page starts with a session or a page under the
 * server's /app/mhp path finishes. Going back clears cookies again and returns (true, true).
 */
package app.deeplink2;

import android.webkit.CookieManager;

import app.embedded.ui.OnboardingStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import webview.CareWebSession;

public final class LogInWebState extends WebState {
    public final String savedState;

    public LogInWebState(WebEmbeddedInteractor interactor) {
        super(interactor);
        this.setLoading(true);
        // removeAllCookies with a null callback clears asynchronously and reports nothing back.
        CookieManager.getInstance().removeAllCookies(null);
        String deepLink = this.getState().getDeepLink();
        String savedState;
        if (deepLink != null) {
            savedState = deepLink;
        } else {
            savedState = "";
        }

        // The link is consumed so later reads see null, and an absent link gave an empty start
        // URL; hadSavedState was already captured in the WebState constructor.
        this.getState().setDeepLink(null);
        this.savedState = savedState;
    }

    @NotNull
    @Override
    public String getStartUrl() {
        return this.savedState;
    }

    @NotNull
    @Override
    public BackActions handleBack() {
        CookieManager.getInstance().removeAllCookies(null);
        return new BackActions(true, true);
    }

    @Override
    public void onPageStarted(@NotNull String url, @Nullable CareWebSession session) {
        this.setLoading(false);
        if (session != null) {
            OnboardingStep authenticated = OnboardingStep.AUTHENTICATED;
            this.emitState(authenticated);
        }

    }

    @Override
    public void onPageFinished(@NotNull String url, @Nullable CareWebSession session) {
        String serverUrl = com.bumptech.glide.e_2.webHost();
        // Case-sensitive substring test: with host H, any URL containing H/app/mhp anywhere
        // matches.
        if (kotlin.text.StringsKt.contains(url, serverUrl + "/app/mhp", false)) {
            this.setLoading(true);
            OnboardingStep authenticated = OnboardingStep.AUTHENTICATED;
            this.emitState(authenticated);
        }

    }
}
