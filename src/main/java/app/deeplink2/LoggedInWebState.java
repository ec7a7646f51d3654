/*
 * Web state for a signed-in member: it opens the pending deep link only when it points at the
 * server host, otherwise a just-logged-in page, and consumes the link either way. Back steps
 * through WebView history, else finishes with exitProcess equal to hadSavedState. On page start it
 * registers the member for push once a member id exists, and both page hooks log out when a server
 * page loads after pageFinished with no session.
 */
package app.deeplink2;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.iterable.IterableIntegration;
import app.links.MemberSession;
import app.resources.CareBaseApplication;
import app.ui.TaskFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import webview.CareWebSession;

public final class LoggedInWebState extends WebState {
    public final String loggedInUrl;
    public final String serverUrl;
    public boolean pushPromptRequested;

    public LoggedInWebState(WebEmbeddedInteractor interactor) {
        super(interactor);
        this.serverUrl = com.bumptech.glide.e_2.webHost();
        this.loggedInUrl = "https://" + this.serverUrl + "/ppr.do?justLoggedIn=true";
    }

    @NotNull
    @Override
    public String getStartUrl()
    {
        String deepLink = this.getState().getDeepLink();
        String url;
        if (deepLink != null && this.isServerUrl(deepLink)) {
            url = deepLink;
        } else {
            url = this.loggedInUrl;
        }

        this.getState().setDeepLink(null);
        return url;
    }

    /**
     * getAuthority includes any port and user info, so H:8443 does not match a bare H; a null
     * authority or scheme returns false.
     */
    private boolean isServerUrl(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && authority != null && authority.equalsIgnoreCase(this.serverUrl);
    }

    @NotNull
    @Override
    public BackActions handleBack() {
        WebView webView = this.webView;
        if (webView != null && webView.canGoBack()) {

            this.webView.goBack();
            return new BackActions(false, 3);
        }

        // No history left: finish, and exit too when a deep link was pending at construction.
        return new BackActions(true, this.hadSavedState);
    }

    @Override
    public void onPageStarted(@NotNull String url, @Nullable CareWebSession session) {
        // The flag is set only once a member id is found, so every page start retries until one
        // exists.
        if (!this.pushPromptRequested) {
            String memberId = MemberSession.memberId;
            if (memberId == null) {
                memberId = CareBaseApplication.getPreferences().getString("MemberID", "");
                if (memberId == null) {
                    memberId = "";
                }
                MemberSession.memberId = memberId;
            }
            if (memberId.length() != 0) {
                this.pushPromptRequested = true;
                // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions
                // register directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    WebEmbeddedInteractor interactor = this.interactor;

                    if (ContextCompat.checkSelfPermission(interactor.variables.appContext, "android.permission.POST_NOTIFICATIONS")
                            == PackageManager.PERMISSION_GRANTED) {
                        registerMemberForPush();

                    } else {
                        // Not granted: the request goes to the caller's callback with a
                        // TaskFunction over this state, and registration is not done here.
                        TaskFunction contract3 = new TaskFunction(this, 7);
                        interactor.callbacks.requestPushNotificationPermission.invoke(contract3);
                    }
                } else {
                    registerMemberForPush();
                }
            }
        }

        if (kotlin.text.StringsKt.contains(url, this.serverUrl, false)
                && this.pageFinished && session == null) {
            this.logOut();
        }
    }

    @Override
    public void onPageFinished(@NotNull String url, @Nullable CareWebSession session) {
        if (kotlin.text.StringsKt.contains(url, this.serverUrl, false)
                && this.pageFinished && session == null) {
            this.logOut();
        }
    }

    /**
     * Resolves the member id as onPageStarted does, caching the preference value in MemberSession,
     * and hands it to Iterable even when empty.
     */
    public static void registerMemberForPush() {
        String memberId = MemberSession.memberId;
        if (memberId == null) {
            memberId = CareBaseApplication.getPreferences().getString("MemberID", "");
            if (memberId == null) {
                memberId = "";
            }
            MemberSession.memberId = memberId;
        }
        com.bumptech.glide.e_2.isDebugBuild();
        IterableIntegration.setUserId(memberId);
    }
}
