/*
 * Web state for visitors starting at the server's /visitor/captureLogin.do page; back clears
 * cookies and re-emits VISITOR without finishing, and a page start with a session moves to
 * AUTHENTICATED.
 */
package app.deeplink2;

import android.webkit.CookieManager;

import app.embedded.ui.OnboardingStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import webview.CareWebSession;

public final class VisitorWebState extends WebState {
    public VisitorWebState(WebEmbeddedInteractor interactor) {
        super(interactor);
    }

    @NotNull
    @Override
    public String getStartUrl() {
        String serverUrl = com.bumptech.glide.e_2.webHost();
        return "https://" + serverUrl + "/visitor/captureLogin.do";
    }

    @NotNull
    @Override
    public BackActions handleBack()
    {
        CookieManager.getInstance().removeAllCookies(null);
        emitState(OnboardingStep.VISITOR);
        return new BackActions(false, 3);
    }

    @Override
    public void onPageStarted(@NotNull String url, @Nullable CareWebSession session)
    {
        setLoading(false);
        if (session != null) {
            // The pending deep link is copied onto the AUTHENTICATED constant so it travels with
            // the next step.
            OnboardingStep.AUTHENTICATED.setDeepLink(getState().getDeepLink());
            emitState(OnboardingStep.AUTHENTICATED);
        }
    }
}
