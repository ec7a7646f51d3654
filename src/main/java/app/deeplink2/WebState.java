package app.deeplink2;

import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.embedded.ui.OnboardingStep;
import app.iterable.IterableIntegration;
import app.links.MemberSession;
import app.resources.CareBaseApplication;

import l0.a0_2;
import l0.p2_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import preferences.PreferencesHelper;

import webview.CareWebSession;
import webview.WebViewEvent;

public abstract class WebState {
    public boolean actionSent;
    public boolean pageFinished;
    @NotNull
    public final WebEmbeddedInteractor interactor;
    public final ParcelableSnapshotMutableState loadingFlag$delegate;
    public WebView webView;
    public final boolean hadSavedState;

    public WebState(@NotNull WebEmbeddedInteractor interactor) {
        this.interactor = interactor;
        boolean deepLink = this.getState().getDeepLink() != null;
        this.hadSavedState = deepLink;
        Boolean value = false;
        this.loadingFlag$delegate = a0_2.E(value, p2_2.a);
    }

    @NotNull
    public abstract String getStartUrl();

    public abstract BackActions handleBack();

    public abstract void onPageStarted(@NotNull String url, @Nullable CareWebSession session);

    public void onPageFinished(@NotNull String url, @Nullable CareWebSession session) {
        // No action by default.
    }

    public final void handlePageEvent(@NotNull WebViewEvent event) {
        if (!this.actionSent) {
            this.webView = event.webView;
            fc.b_2.n(this.interactor.variables.coroutineScope, null, null, new PageEventContinuation(this, event, null), 3);
        }

    }

    public final void logOut() {
        com.bumptech.glide.e_2.Z();
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        String memberId = MemberSession.memberId;
        if (memberId == null) {
            memberId = CareBaseApplication.getMemberIDPref().getString("MemberID", "");
            if (memberId == null) {
                memberId = "";
            }
            MemberSession.memberId = memberId;
        }
        editor.remove("allowPushNotificationsDialogShown+" + memberId).apply();
        SharedPreferences.Editor prefsEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
        memberId = MemberSession.memberId;
        if (memberId == null) {
            memberId = CareBaseApplication.getMemberIDPref().getString("MemberID", "");
            if (memberId == null) {
                memberId = "";
            }
            MemberSession.memberId = memberId;
        }
        prefsEditor.remove("enablePushNotifications+" + memberId).apply();
        IterableIntegration.setUserId((String) null);
        CookieManager.getInstance().removeAllCookies(null);
        MemberSession.memberId = "";
        CareBaseApplication.getMemberIDPref().edit().putString("MemberID", "").apply();
        emitState(OnboardingStep.VISITOR);
    }

    @NotNull
    public final OnboardingStep getState() {
        return this.interactor.variables.state;
    }

    public final void emitState(@NotNull OnboardingStep state) {
        if (!this.actionSent) {
            this.actionSent = true;
            this.interactor.callbacks.onChangeState.invoke(state);
        }

    }

    public final void setLoading(boolean value) {
        this.loadingFlag$delegate.c(value);
    }
}
