/*
 * Base for the web states: it holds the interactor, the WebView from the latest page event and a
 * Compose loading flag, while subclasses supply the start URL, back handling and page hooks.
 * handlePageEvent launches a coroutine on the shared scope that processes each event through
 * PageEventContinuation, and emitState reports a new OnboardingStep through onChangeState. Once a
 * step has been emitted both methods stop acting, so each instance reports at most one step.
 */
package app.deeplink2;

import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import app.embedded.ui.OnboardingStep;
import app.iterable.IterableIntegration;
import app.links.MemberSession;
import app.resources.CareBaseApplication;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.prefs.PreferencesHelper;

import webview.CareWebSession;
import webview.WebViewEvent;

public abstract class WebState {
    /**
     * Set by the first emitState; afterwards page events and further emits are ignored.
     */
    public boolean actionSent;
    public boolean pageFinished;
    @NotNull
    public final WebEmbeddedInteractor interactor;
    public final MutableState loadingFlag$delegate;
    public WebView webView;
    public final boolean hadSavedState;

    public WebState(@NotNull WebEmbeddedInteractor interactor) {
        this.interactor = interactor;
        // Captured before any subclass constructor runs, so it still sees a deep link those
        // constructors later clear.
        boolean deepLink = this.getState().getDeepLink() != null;
        this.hadSavedState = deepLink;
        Boolean value = false;
        // Structural equality means writing the value already held records no change.
        this.loadingFlag$delegate = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @NotNull
    public abstract String getStartUrl();

    public abstract BackActions handleBack();

    public void onPageStarted(@NotNull String url, @Nullable CareWebSession session) {
        // No action by default.
    }

    public void onPageFinished(@NotNull String url, @Nullable CareWebSession session) {
        // No action by default.
    }

    public final void handlePageEvent(@NotNull WebViewEvent event) {
        if (!this.actionSent) {
            // Stored before launching so back handling uses the view from the latest event.
            this.webView = event.webView;
            BuildersKt.launch(this.interactor.variables.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new PageEventContinuation(this, event).process(continuation));
        }

    }

    public final void logOut() {
        com.bumptech.glide.e_2.isDebugBuild();
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        String memberId = MemberSession.memberId;
        if (memberId == null) {
            memberId = CareBaseApplication.getPreferences().getString("MemberID", "");
            if (memberId == null) {
                memberId = "";
            }
            MemberSession.memberId = memberId;
        }
        // Per-member keys join name and id with +, e.g. id 42 gives
        // allowPushNotificationsDialogShown+42; both keys are removed before the id is cleared
        // below.
        editor.remove("allowPushNotificationsDialogShown+" + memberId).apply();
        SharedPreferences.Editor prefsEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
        memberId = MemberSession.memberId;
        if (memberId == null) {
            memberId = CareBaseApplication.getPreferences().getString("MemberID", "");
            if (memberId == null) {
                memberId = "";
            }
            MemberSession.memberId = memberId;
        }
        prefsEditor.remove("enablePushNotifications+" + memberId).apply();
        IterableIntegration.setUserId((String) null);
        CookieManager.getInstance().removeAllCookies(null);
        // Clears the id in memory and in preferences, so later lookups resolve to the empty
        // string.
        MemberSession.memberId = "";
        CareBaseApplication.getPreferences().edit().putString("MemberID", "").apply();
        // If a step was already emitted this VISITOR step is dropped, though the clearing above
        // has still happened.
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
        this.loadingFlag$delegate.setValue(value);
    }
}
