package app.care.helpers;

import android.app.Activity;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.ServiceType;

import java.util.Map;

import analytics.AnalyticsTracker;
import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.care.common.R;
import app.care.core.service.BgcReport;
import app.care.core.service.profile.PaymentEligibilityCallback;
import app.resources.CareBaseApplication;
import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import app.care.core.service.profile.ProfileLoadCallback;
import app.care.core.service.profile.ProviderProfile;
import app.care.core.service.profile.ServiceCategory;
import app.care.core.ui.dialog.CtaDialogListener;
import app.care.widgets.CareAlertDialog;
import network.CareRequestGroup;
import profile.ProviderProfileRequestKt;

/**
 * The conversation's dialogs: a confirmation with the caller's two buttons, an error with OK, and the video call's
 * offer with its button and link; its analytics of events and screens; and the caregiver's profile it loads.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    public static CareAlertDialog showConfirmDialog(String title, String message, int confirmLabel, int cancelLabel, Activity activity) {
        CareAlertDialog dialog = new CareAlertDialog(activity);
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = activity.getString(confirmLabel);
        dialog.negativeText = activity.getString(cancelLabel);
        dialog.present();
        return dialog;
    }

    public static CareAlertDialog showErrorDialog(String title, String message, Activity activity) {
        CareAlertDialog dialog = new CareAlertDialog(activity);
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = activity.getString(android.R.string.ok);
        dialog.positiveListener = (alert, which) -> alert.dismiss();
        dialog.present();
        return dialog;
    }

    /** The video call's offer: its button (ctaLabel) and link (linkLabel) each close it and tell the listener. */
    public static CareAlertDialog showVideoCallDialog(String title, String message, String imageUrl, int ctaLabel,
                                                      int ctaStyle, int linkLabel, Activity activity,
                                                      CtaDialogListener listener) {
        CareAlertDialog dialog = new CareAlertDialog(activity);
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = activity.getString(ctaLabel);
        dialog.negativeText = activity.getString(linkLabel);
        dialog.positiveListener = (alert, which) -> {
            alert.dismiss();
            listener.onCTAClicked();
        };
        dialog.negativeListener = (alert, which) -> {
            alert.dismiss();
            listener.onLinkClicked();
        };
        dialog.present();
        return dialog;
    }

    public static void trackEvent(String category, String action) {
        AnalyticsTracker.trackAction(category, action);
    }

    public static void trackScreen(String screenName) {
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }

    /**
     * The caregiver's profile for a kind of care (provider/profile), as the conversation keeps it: the first name and
     * the kinds of care the member may review. The callback hears null and the server's message when the load fails.
     */
    public static void loadProviderProfile(long memberId, ServiceCategory category, CareRequestGroup group,
                                           boolean refresh, ProfileLoadCallback callback) {
        ProviderProfileRequestKt.fetchProviderProfile(memberId, ServiceType.fromServiceId(category.key), group,
                refresh, (loaded, status, message) -> {
                    if (status != ServerStatus.OK || loaded == null) {
                        callback.onResult(null, Severity.ERROR, message);
                        return;
                    }
                    ProviderProfile profile = new ProviderProfile();
                    profile.source = loaded;
                    profile.firstName = loaded.firstName();
                    if (loaded.canReviewProvider != null) {
                        for (Map.Entry<ServiceType, Boolean> entry : loaded.canReviewProvider.entrySet()) {
                            profile.reviewSettings.reviewableServices.put(
                                    ServiceCategory.fromKey(entry.getKey().getServiceId()), entry.getValue());
                        }
                    }
                    callback.onResult(profile, Severity.OK, message);
                }, false);
    }

    /** The offer to upgrade, to reach the caregiver named: its button tells the listener, its link closes it. */
    public static CareAlertDialog showUpgradeDialog(ProviderProfile detail, Activity activity, CtaDialogListener listener) {
        return showVideoCallDialog(activity.getString(R.string.upgrade_now),
                activity.getString(R.string.upgrade_body, detail.firstName), null, R.string.upgrade, 0,
                R.string.cancel, activity, listener);
    }

    /** The member has used the messages their plan allows in this context: the upgrade offer, as above. */
    public static CareAlertDialog showMessageLimitDialog(String imageUrl, String name, String paywallContext,
                                                         Activity activity, CtaDialogListener listener) {
        return showVideoCallDialog(activity.getString(R.string.message_limit_title),
                activity.getString(R.string.message_limit_body, name), imageUrl, R.string.upgrade, 0,
                R.string.cancel, activity, listener);
    }

    /** Families with a paid plan, or one their employer pays, may pay the caregiver (UserSession.canShowPayNow). */
    public static void checkPayEligibility(long memberId, CareRequestGroup group, PaymentEligibilityCallback callback) {
        callback.onResult(UserSession.current().canShowPayNow(), Severity.OK, null);
    }

    /** The caregiver's background check report for the member signed in (backgroundcheck/report). */
    public static void loadBackgroundReport(long memberId, CareRequestGroup group, BgcReport.Callback callback) {
        if (group.isCancelled()) {
            return;
        }
        ServerRequest request = new ServerRequest("backgroundcheck/report", 1);
        request.addLongParam(memberId, "memberId");
        request.send(new RequestQueue(), (json, status, title, message) -> {
            if (group.isCancelled()) {
                return;
            }
            if (status == ServerStatus.OK && json != null) {
                callback.onResult(new BgcReport(memberId, json.toString()), Severity.OK, message);
            } else {
                callback.onResult(null, Severity.ERROR, message);
            }
        });
    }

    /** Tells the app's screens that a member's profile changed (MEMBER_UPDATED, with the member's id). */
    public static void notifyMemberUpdated(long memberId) {
        Intent intent = new Intent("MEMBER_UPDATED");
        intent.putExtra("memberId", memberId);
        LocalBroadcastManager.getInstance(CareBaseApplication.instance).sendBroadcast(intent);
    }
}
