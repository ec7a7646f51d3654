/*
 * Decides whether a member's web enrollment is still pending, and whether the provider app should
 * offer a photo upload. Both methods read the session singleton through newSessionSet and the
 * shared app preferences. isWebEnrollmentPending first requires the web-enrollment preference and
 * rules out an ACTIVE or CLOSED overall status. It then returns true on a requested
 * background-check trace, and otherwise falls back to per-member free-gated-provider flags.
 * canUploadPhoto gates on the provider app and a feature flag, and calls isWebEnrollmentPending
 * when a photo is required.
 */
package app.enrollment;

import android.content.SharedPreferences;

import app.db.AppComponentHolder;
import app.featureflags.FeatureFlag2;
import app.featureflags.FeatureFlagManager;
import app.featureflags.FeatureFlagSource;
import app.resources.CareBaseApplication;
import app.logging2.FeatureFlagComponent;

import com.bumptech.glide.e_2;

import app.member.ApiResponseHandler;
import app.member.SessionState;
import app.member.SessionContext;
import app.member.ProfileStatus;
import app.member.MemberProfile;
import app.member.MemberProfile2;
import app.member.ProfileDetail;
import app.member.RequestStatus;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentHelper {
    /**
     * Returns the session singleton, failing with a null-check error instead of returning null.
     */
    public static SessionContext newSessionSet() {
        SessionContext instance = SessionState.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "singleton(...)");
        return instance;
    }

    public static boolean isWebEnrollmentPending() {
        newSessionSet();

        // Check if preference is enabled
        CareBaseApplication.application.getClass();
        SharedPreferences preferences = CareBaseApplication.getPreferences();
        // A missing key reads as false, so a member never marked as web-enrolled is not pending.
        if (!preferences.getBoolean("session.isWebEnrollment", false)) {
            return false;
        }

        // Verify overall status different from ACTIVE or CLOSED
        boolean overallStatus = false;
        // Statuses are compared by string value; a null overall status matches neither and passes
        // on.
        if (Intrinsics.areEqual(ProfileStatus.ACTIVE.getValue(), ((SessionState) newSessionSet()).overallStatus)
                || Intrinsics.areEqual(ProfileStatus.CLOSED.getValue(), ((SessionState) newSessionSet()).overallStatus)) {
            return false;
        }

        // Creates the shared handler on first use so the handler read below is non-null.
        if (ApiResponseHandler.sharedInstance == null) {
            ApiResponseHandler.sharedInstance = new ApiResponseHandler();
        }
        ApiResponseHandler handler = ApiResponseHandler.sharedInstance;
        Intrinsics.checkNotNullExpressionValue(handler, "sSingleton(...)");
        MemberProfile profile = (MemberProfile) handler.target;
        // Only a MemberProfile2 carries an ssnTrace; any other profile, or a null target, leaves
        // profile2 null and skips the trace check.
        MemberProfile2 profile2 = profile instanceof MemberProfile2 ? (MemberProfile2) profile : null;

        // Check to see if we are pending on background check enrollment
        RequestStatus requested = RequestStatus.REQUESTED;
        // Pending when the primary trace is non-empty and equals REQUESTED's value; an empty or
        // different primary falls through to the free-gated checks.
        if (profile2 != null && profile2.ssnTrace != null) {
            String primary = (String) profile2.ssnTrace.primary;
            if (!(primary == null || primary.length() == 0)) {
                ProfileDetail trace = profile2.ssnTrace;
                String primaryTrace = trace != null ? (String) trace.primary : null;
                if (Intrinsics.areEqual(primaryTrace, requested.getValue())) {
                    return true;
                }
            }
        }

        // Check to see if we are a free gated provider pending account upgrade
        SessionState owner = (SessionState) newSessionSet();
        CareBaseApplication.application.getClass();
        SharedPreferences prefs = CareBaseApplication.getPreferences();
        // Keys are the prefix followed by the member id, so each member id gets its own flag.
        StringBuilder sb = new StringBuilder("freeGatedProvider");
        sb.append(owner.getMemberId());
        // Not yet flagged as free-gated, in the free-gated experience, and past INCOMPLETE: clear
        // the upgraded flag and report not pending.
        if (!prefs.getBoolean(sb.toString(), false) && ((SessionState) newSessionSet()).isFreeGatedProviderExperience()
                && !Intrinsics.areEqual(ProfileStatus.INCOMPLETE.getValue(), ((SessionState) newSessionSet()).overallStatus)) {
            // Reset the upgraded flag while the upgrade is still pending
            Intrinsics.checkNotNullExpressionValue(CareBaseApplication.application, "singleton(...)");
            SharedPreferences prefs2 = CareBaseApplication.getPreferences();
            StringBuilder sb2 = new StringBuilder("freeGatedProviderUpgraded");
            sb2.append(((SessionState) newSessionSet()).getMemberId());
            prefs2.edit().putBoolean(sb2.toString(), false).apply();
            // overallStatus is never reassigned, so this branch returns false.
            return overallStatus;
        }

        // Verify if account is already upgraded
        Intrinsics.checkNotNullExpressionValue(CareBaseApplication.application, "singleton(...)");
        SharedPreferences prefs3 = CareBaseApplication.getPreferences();
        StringBuilder sb3 = new StringBuilder("freeGatedProviderUpgraded");
        sb3.append(((SessionState) newSessionSet()).getMemberId());
        // Otherwise the stored upgraded flag decides, false when it was never written.
        return prefs3.getBoolean(sb3.toString(), false);
    }

    /**
     * True only in the provider app with the mandatory post-screening photo flag on; with
     * requireUri an existing profile image blocks it; then it is allowed when no photo is required
     * or web enrollment is pending.
     */
    public static boolean canUploadPhoto(boolean requireUri, boolean isPhotoRequired) {
        if (e_2.isProviderApp()) {
            FeatureFlagComponent component = AppComponentHolder.featureFlagComponent;
            if (component == null) {
                // An unset component throws here instead of being dereferenced as null.
                Intrinsics.throwUninitializedPropertyAccessException("featureFlagComponent");
                throw null;
            }
            FeatureFlagSource featureFlagSource = component.getFeatureFlagSource();
            FeatureFlag2 flag = FeatureFlag2.PROVIDER_APP_MANDATORY_POST_SCREENING_PHOTO_UPLOAD;
            if (((FeatureFlagManager) featureFlagSource).isFeatureEnabled(flag)) {
                if (requireUri) {
                    String imgUrl = ((SessionState) newSessionSet()).getUserProfileImage();
                    Intrinsics.checkNotNullExpressionValue(imgUrl, "getImgUrl(...)");
                    // The image URL may be stored as the literal text "null", which counts as no
                    // image.
                    if (imgUrl.length() != 0 && !Intrinsics.areEqual(((SessionState) newSessionSet()).getUserProfileImage(), "null")) {
                        return false;
                    }
                }

                // Example: isPhotoRequired false returns true at once; when it is true, the
                // pending check's result decides.
                if (!isPhotoRequired || isWebEnrollmentPending()) {
                    return true;
                }
            }
        }
        // Reached when any gate fails: not the provider app, flag off, an image already set, or a
        // required photo with no pending enrollment.
        return false;
    }
}
