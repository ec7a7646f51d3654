package g.a.a.w;

import app.base.BaseActivity;
import app.member.SessionState;

/**
 * The session as the gating roadblock reaches it (an older build's session API): singleton() is
 * the one instance; onAccessNotAllowed() is told when the roadblock shows that the member may not
 * use the app, and clears the gating check so every screen checks the member's access again.
 * getInstance() is the same instance, as the classic bottom bar reaches it to pick its tabs.
 */
public final class Session {
    private static final Session INSTANCE = new Session();

    public static Session singleton() {
        return INSTANCE;
    }

    public static Session getInstance() {
        return INSTANCE;
    }

    /**
     * Sitters get the bottom bar's alternate tabs, with their Availability calendar in place of
     * the Jobs tab.
     */
    public boolean usesAlternateTabs() {
        return ((SessionState) SessionState.getInstance()).isSitter();
    }

    public void onAccessNotAllowed() {
        BaseActivity.gatingChecked = false;
    }

    /** The signed-in member's first name. */
    public String firstName() {
        return ((SessionState) SessionState.getInstance()).firstName;
    }

    /** The state of the member's address. */
    public String getState() {
        return ((SessionState) SessionState.getInstance()).state;
    }

    /** The member's birth date as the session keeps it ("MM/dd/yyyy"), as the provider checkout reads it. */
    public String getDateOfBirth() {
        return ((SessionState) SessionState.getInstance()).dateOfBirth;
    }

    /** Where the member lives, by the name of the city, as the screening plan offer names it. */
    public String locationName() {
        return ((SessionState) SessionState.getInstance()).city;
    }

    /** Whether a member is signed in (OAuth with the visitor registration, a legacy token, or stored credentials). */
    public boolean isLoggedIn() {
        return ((SessionState) SessionState.getInstance()).isVisitor();
    }

    /** The signed-in member's id, as analytics reports it. */
    public String userId() {
        return String.valueOf(((SessionState) SessionState.getInstance()).memberId);
    }

    /** The signed-in member's type (SEEKER, PROVIDER), as analytics reports it. */
    public String userType() {
        return ((SessionState) SessionState.getInstance()).memberType;
    }

    /** Loads the signed-in member's flags again (after the developer screen reset the overrides). */
    public void refresh() {
        app.resources.CareBaseApplication.singleton().refreshModels();
    }

    /** The same instance, as the screening and disclosure screens reach it. */
    public static Session current() {
        return INSTANCE;
    }

    /** The caregiver's account loaded for this session (AccountManager.authenticate); null before. */
    public com.drarivia.sdk.caremodules.AccountManager.ProviderAccount account() {
        return com.drarivia.sdk.caremodules.AccountManager.current();
    }

    /** A visitor who has not signed in. */
    public boolean isGuest() {
        return !isLoggedIn();
    }

    private boolean needsRefresh;
    private boolean stateDisclosurePending;

    /** Whether the member's session is to be loaded again when the next screen starts. */
    public boolean needsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /** Whether the caregiver still has a state disclosure to sign. */
    public boolean isStateDisclosurePending() {
        return stateDisclosurePending;
    }

    public void setStateDisclosurePending(boolean pending) {
        this.stateDisclosurePending = pending;
    }

    /** Whether the signed-in member is a caregiver. */
    public boolean isProviderSession() {
        return ((SessionState) SessionState.getInstance()).isSitter();
    }

    /** Whether the signed-in member is a family looking for care. */
    public boolean isSeeker() {
        return ((SessionState) SessionState.getInstance()).isSeeker();
    }

    /** While the member enrolls, the sign-up's screens report themselves, and the screen-viewed event is left out. */
    public boolean shouldSkipScreenTracking() {
        return ((SessionState) SessionState.getInstance()).isEnrolling();
    }

    /** The member's ZIP code, as the pet-care rates step asks the area's averages for it. */
    public String getZipCode() {
        return ((SessionState) SessionState.getInstance()).getZipcode();
    }

    /** The member's kind of care (its service id), as the pet-care rates step asks the area's averages for it. */
    public String getServiceId() {
        return ((SessionState) SessionState.getInstance()).primaryServiceType;
    }

    /** The photo the member chose at the enrollment's photo step (empty when skipped). */
    public String photoUrl = "";

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /** The member's id (userId() in property form). */
    public String getUserId() {
        return userId();
    }

    private String credentials;

    /** The signed-in member's id; 0 while nobody is signed in. */
    public int memberId() {
        return ((SessionState) SessionState.getInstance()).memberId;
    }

    /** The signed-in member's token, or null. */
    public String authToken() {
        return ((SessionState) SessionState.getInstance()).authToken;
    }

    /** The token, in property form. */
    public String getAuthToken() {
        return authToken();
    }

    /** The key of the member's session at the server: its token. */
    public String getSessionKey() {
        return authToken();
    }

    /** The signed-in member's e-mail. */
    public String email() {
        return ((SessionState) SessionState.getInstance()).email;
    }

    /** The sign-in service's auth state for the member, kept by save(). */
    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    /** Keeps the sign-in service's auth state, where the welcome's OAuth log-in keeps it. */
    public void save() {
        app.resources.CareBaseApplication.getPreferences().edit().putString("oauth_authorization_state", credentials).apply();
    }

    /** Marks the member as in the middle of signing up, or not, as the sign-up's screens ask. */
    public void setInEnrollmentFlow(boolean inEnrollmentFlow) {
        app.resources.CareBaseApplication.getPreferences().edit().putBoolean("session.isEnrolling", inEnrollmentFlow).apply();
    }

    /** Whether the member is signing up, in the property form the sign-up's screens set it. */
    public boolean getEnrolling() {
        return ((SessionState) SessionState.getInstance()).isEnrolling();
    }

    /** Whether the member is signing up, as the upgrade offers ask. */
    public boolean isEnrollmentFlow() {
        return getEnrolling();
    }

    public void setEnrollmentFlow(boolean enrolling) {
        setInEnrollmentFlow(enrolling);
    }

    /** The name the default profile picture draws its initials from (the session's). */
    public String getDefaultProfileBitmap() {
        return com.drarivia.sdk.caremodules.UserSession.getInstance().getDefaultProfileBitmap();
    }

    public void setEnrolling(boolean enrolling) {
        setInEnrollmentFlow(enrolling);
    }

    /** The family's own account holder, who keeps the card on file and the birth date (the older account screen's name for a seeker). */
    public boolean isPrimaryUser() {
        return isSeeker();
    }

    /** A caregiver, whose legal name, address and birth date the account screen keeps and lets them change. */
    public boolean canEditAccount() {
        return com.drarivia.sdk.caremodules.UserSession.getInstance().isLegalInfoEnabled();
    }

    /** A caregiver in the free, gated experience, who has no plan to upgrade. */
    public boolean isFreeTier() {
        return ((SessionState) SessionState.getInstance()).isFreeGatedProviderExperience();
    }

    /** The member's account status, as the server's overallStatus gives it. */
    private boolean hasStatus(String status) {
        return status.equalsIgnoreCase(((SessionState) SessionState.getInstance()).overallStatus);
    }

    public boolean isBlocked() {
        return hasStatus("BLOCKED");
    }

    public boolean isPendingCancel() {
        return hasStatus("PENDING_CANCEL");
    }

    public boolean isDowngraded() {
        return hasStatus("DOWNGRADED");
    }

    public boolean isPaused() {
        return hasStatus("PAUSED");
    }

    public boolean isDeactivated() {
        return hasStatus("DEACTIVATED");
    }

    /** The choice of care marks the enrollment as started. */
    public void setEnrollmentStarted(boolean started) {
        setInEnrollmentFlow(started);
    }

    public boolean isEnrolling() {
        return getEnrolling();
    }

    /** Keeps the kind of care the member enrolls for. */
    public void updateServiceId(String serviceId) {
        com.drarivia.sdk.caremodules.EnrollmentState.Companion.current().setServiceId(serviceId);
    }

    /** The member's experience ("LITE" for a member made by the minimal sign-up); empty until one is known. */
    public String experienceType = "";

    public String getExperienceType() {
        return experienceType;
    }

    /** The seeker's enrollment flow (CHILDCARE_NANNIES, CHILDCARE_ONETIME), kept for the session. */
    public String flow = "";

    public void setFlow(String flow) {
        this.flow = flow;
    }

    /** The flow, under the name the classic kind of care step gives it (its service type). */
    public void setServiceType(String serviceType) {
        setFlow(serviceType);
    }

    public String getServiceType() {
        return flow;
    }

    /** The session's id, as the analytics of the enrollment flow carry it. */
    public String sessionId() {
        return app.resources.CareBaseApplication.getPreferences().getString("session.id", "");
    }

    /** The member's account loaded for this session (Accounts.fetch), or null before. */
    public careapp.core.main.data.Accounts.Account getAccount() {
        return careapp.core.main.data.Accounts.current();
    }

    /** An account can be loaded only for a signed-in member. */
    public boolean canFetchAccount() {
        return isLoggedIn();
    }

    /** A visitor still has to pass the sign-in gate. */
    public boolean needsGateLaunch() {
        return isGuest();
    }

    /** Whether the member may read a caregiver's screenings (background checks): families looking for care. */
    public boolean canViewScreenings() {
        return isSeeker();
    }

    /** Marks the session as a visitor's, as the type-of-care choice does before any choice is made. */
    public void setVisitorMode(boolean visitorMode) {
        app.resources.CareBaseApplication.getPreferences().edit().putBoolean("session.visitorMode", visitorMode).apply();
    }

    /** The signed-in member's last name. */
    public String lastName() {
        return ((SessionState) SessionState.getInstance()).lastName;
    }

    /** Whether analytics is off for this session; nothing in this build turns it off. */
    public boolean trackingDisabled;

    public boolean isTrackingDisabled() {
        return trackingDisabled;
    }

    /** Whether the member may read and write a caregiver's reviews: a family. */
    public boolean hasReviewsAccess() {
        return isSeeker();
    }

    /** Whether the member may hire a caregiver: a family. */
    public boolean getCanHire() {
        return isSeeker();
    }

    /** The signed-in member's id. */
    public long getMemberId() {
        return ((SessionState) SessionState.getInstance()).getMemberId();
    }

    /** Whether the member may still upgrade: one who has not. */
    public boolean isUpgradeEligible() {
        return !((SessionState) SessionState.getInstance()).hasUserUpgraded;
    }

    /** Whether applying takes credits where the member lives (pay-per-apply). */
    public boolean isPayfiEnabled() {
        return ((SessionState) SessionState.getInstance()).isPayFiGeo();
    }
}
