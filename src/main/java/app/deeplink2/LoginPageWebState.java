/*
 * Web state for the server's care-kind start page: it shows loading until a page starts, reports
 * LOG_IN when a finished page URL contains /login, and otherwise logs out when a page finishes
 * after pageFinished with no session. Back first checks whether the previous history entry is a
 * password page, then falls back to WebView history or the VISITOR step, and never asks to finish.
 */
package app.deeplink2;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import app.embedded.ui.OnboardingStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import webview.CareWebSession;

import java.util.Locale;

public final class LoginPageWebState extends WebState {
    public final String passwordPath;
    public final String loginPath;

    public LoginPageWebState(WebEmbeddedInteractor interactor) {
        super(interactor);
        this.passwordPath = "/password";
        this.loginPath = "/login";


        this.setLoading(true);
    }

    @NotNull
    @Override
    public String getStartUrl() {
        String serverUrl = com.bumptech.glide.e_2.webHost();
        return "https://" + serverUrl + "/app/vhp/care-kind";
    }

    @NotNull
    @Override
    public BackActions handleBack() {
        String previousUrl;
        // History is inspected only after pageFinished; before that back only steps back or leaves
        // to VISITOR.
        if (this.pageFinished) {
            WebView view = this.webView;
            WebHistoryItem previousItem;
            boolean shouldTakeUserBack;
            if (view != null) {
                WebBackForwardList webList = view.copyBackForwardList();
                previousUrl = null;
                // Index 0 means no earlier entry, so previousUrl stays null.
                if (webList.getCurrentIndex() > 0) {
                    previousItem = webList.getItemAtIndex(webList.getCurrentIndex() - 1);
                    if (previousItem != null) {
                        previousUrl = previousItem.getUrl();
                    }
                }

                // Going back from the password page returns to the authenticated flow.
                if (previousUrl != null) {
                    shouldTakeUserBack = kotlin.text.StringsKt.contains(previousUrl.toLowerCase(Locale.ROOT), this.passwordPath, false);
                } else {
                    shouldTakeUserBack = false;
                }

                if (shouldTakeUserBack) {
                    this.setLoading(true);
                    this.emitState(OnboardingStep.AUTHENTICATED);
                    return new BackActions(false, 3);
                }
            }

            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                // Nothing to go back to: leave for the visitor flow.
                this.emitState(OnboardingStep.VISITOR);
            }
        } else {
            WebView view = this.webView;
            if (view != null && view.canGoBack()) {
                view.goBack();
            } else {
                this.emitState(OnboardingStep.VISITOR);
            }
        }

        // Mask 3 yields (false, false), so back never finishes from this state.
        return new BackActions(false, 3);
    }

    @Override
    public void onPageStarted(@NotNull String url, @Nullable CareWebSession session) {
        this.setLoading(false);
    }

    @Override
    public void onPageFinished(@NotNull String url, @Nullable CareWebSession session) {
        // Lowercased so /Login or /LOGIN also emits LOG_IN.
        String lang = url.toLowerCase(Locale.ROOT);

        if (kotlin.text.StringsKt.contains(lang, this.loginPath, false)) {
            this.emitState(OnboardingStep.LOG_IN);
        } else if (this.pageFinished && session == null) {
            this.logOut();
        }
    }
}
