/*
 * Builds a provider member profile from JSON and mirrors parts of it into per-member shared
 * preferences and the shared credit store. The constructor passes the object to MemberProfile
 * first, then reads the freeGated and ssnTrace objects and writes four free-gated flags plus the
 * care-check expiry flag, each keyed by the session member id. parse reads the general, legalInfo
 * and subscriptionDetails sections, records the member status, fills the disclosure,
 * background-check copy and credit fields, and pushes a changed credit count into CreditStore.
 */
package app.member;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.attribute.result.ResponseCache;
import app.resources.CareBaseApplication;
import credits.CreditStore;
import app.prefs.PreferencesHelper;

import java.text.ParseException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class MemberProfile2 extends MemberProfile {
    /**
     * Credit balance as text from the server; null when the JSON has no businessModel, and empty
     * when the section read lacks availableCredits.
     */
    public String availableCredits;
    public boolean bgcCopyAccepted;
    public boolean bgcCopyRequired;
    public int creditsRefunded;
    public boolean federalDisclosureAccepted;
    public boolean stateDisclosureAccepted;
    public boolean stateDisclosureRequired;
    public boolean additionalDisclosureAccepted;
    public boolean additionalDisclosureRequired;
    public boolean underAge;
    public boolean videoCallOptedIn;
    public final FreeGatedStatus freeGated;
    public final ProfileDetail ssnTrace;

    public MemberProfile2(JSONObject jSONObject) throws ParseException, JSONException {
        super(jSONObject);
        JSONObject optJSONObject = jSONObject.optJSONObject("freeGated");
        JSONObject optJSONObject2 = jSONObject.optJSONObject("ssnTrace");
        // A missing freeGated object is replaced by an empty one, so freeGated is never null.
        this.freeGated = new FreeGatedStatus(optJSONObject == null ? new JSONObject() : optJSONObject);

        SessionState sessionState = (SessionState) SessionState.getInstance();
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        // Keys get the member id appended, so each member on the device has their own flags:
        // member 42 writes freeGatedProvider42. Each write is applied separately through apply,
        // which updates memory at once and saves to disk in the background.
        editor.putBoolean("freeGatedProvider" + sessionState.getMemberId(), this.freeGated.freeGated);
        editor.apply();

        EnrollmentEntry state = this.freeGated.entry;
        boolean showFreeGatedExperience = state == EnrollmentEntry.FREE_GATED_INCOMPLETE || state == EnrollmentEntry.FREE_GATED_STATUS;
        SessionState sessionState2 = (SessionState) SessionState.getInstance();
        SharedPreferences.Editor editor2 = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor2.putBoolean("freeGatedProviderExperience" + sessionState2.getMemberId(), showFreeGatedExperience);
        editor2.apply();

        // Pending and screened apply only to FREE_GATED_STATUS and differ by overall status,
        // compared ignoring case: NEW gives pending true and screened false, ACTIVE gives the
        // reverse, and any other status makes both false.
        boolean screeningPending = state == EnrollmentEntry.FREE_GATED_STATUS && this.overallStatus.equalsIgnoreCase("NEW");
        SessionState sessionState3 = (SessionState) SessionState.getInstance();
        SharedPreferences.Editor editor3 = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor3.putBoolean("freeGatedScreeningPendingProvider" + sessionState3.getMemberId(), screeningPending);
        editor3.apply();

        boolean screened = state == EnrollmentEntry.FREE_GATED_STATUS && this.overallStatus.equalsIgnoreCase("ACTIVE");
        SessionState sessionState4 = (SessionState) SessionState.getInstance();
        SharedPreferences.Editor editor4 = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor4.putBoolean("freeGatedScreenedProvider" + sessionState4.getMemberId(), screened);
        editor4.apply();

        // Shape 0 of ProfileDetail keeps the trace execution status and result as strings; an
        // absent ssnTrace gives two empty strings.
        this.ssnTrace = new ProfileDetail(optJSONObject2 == null ? new JSONObject() : optJSONObject2, 0);
        SessionState sessionState5 = (SessionState) SessionState.getInstance();
        boolean priorToCareCheckExpiration = jSONObject.optBoolean("priorToCareCheckExpiration", false);
        // Defaults to false when the key is absent.
        PreferencesHelper.getEditor(CareBaseApplication.application).putBoolean("priorToCareCheckExpiration" + sessionState5.getMemberId(), priorToCareCheckExpiration).apply();
    }

    @Override
    public final void parse(JSONObject jSONObject) {
        try {
            super.parse(jSONObject);
            // general is required: getJSONObject and getString throw when it or its status is
            // missing, and the catch below passes that on to the caller.
            JSONObject jSONObject3 = jSONObject.getJSONObject("general");
            String string = jSONObject3.getString("status");
            SessionState sessionState = (SessionState) SessionState.getInstance();
            // The status is stored before the check below, so it is recorded for every member,
            // including those that take the early return.
            PreferencesHelper.getEditor(CareBaseApplication.application).putString("session.member.status" + sessionState.getMemberId(), string).apply();
            // For status F the cached Account entry is dropped and parsing stops, so the remaining
            // fields keep their earlier values.
            if (string.equals("F")) {
                ResponseCache.getInstance().remove2("Account", "account");
                return;
            }
            jSONObject3.getInt("providerId");
            this.underAge = jSONObject3.getBoolean("isUnderAge");
            this.videoCallOptedIn = jSONObject3.optBoolean("videoCallOptedIn");
            jSONObject3.getBoolean("smsOptedIn");
            jSONObject3.optBoolean("unlimitedCredits");
            jSONObject3.optBoolean("bankInfoCompleted");
            jSONObject3.optBoolean("bankInfoDated");
            jSONObject3.optBoolean("personalInfoCompleted");
            jSONObject3.optBoolean("additionalInfoNeeded");
            jSONObject3.optString("lastFour");
            jSONObject3.optString("shortName");
            this.federalDisclosureAccepted = jSONObject3.optBoolean("federalDisclosureAccepted", false);
            this.stateDisclosureAccepted = jSONObject3.optBoolean("stateDisclosureAccepted", false);
            this.stateDisclosureRequired = jSONObject3.optBoolean("stateDisclosureRequired", false);
            this.additionalDisclosureAccepted = jSONObject3.optBoolean("additionalDisclosureAccepted", false);
            this.additionalDisclosureRequired = jSONObject3.optBoolean("additionalDisclosureRequired", false);
            this.bgcCopyAccepted = jSONObject3.optBoolean("mSitterRequestCopyOfBGCAccepted", false);
            this.bgcCopyRequired = jSONObject3.optBoolean("mSitterRequestCopyOfBGCRequired", false);
            jSONObject3.optBoolean("hasMemberEverFilledOneTimeAvailability", false);
            JSONObject optJSONObject4 = jSONObject3.optJSONObject("businessModel");
            // When both payFi and hybrid2 are present, hybrid2 is read last and its
            // availableCredits wins; only payFi supplies creditsRefunded.
            if (optJSONObject4 != null) {
                JSONObject optJSONObject2 = optJSONObject4.optJSONObject("payFi");
                JSONObject optJSONObject3 = optJSONObject4.optJSONObject("hybrid2");
                if (optJSONObject2 != null) {
                    this.availableCredits = optJSONObject2.optString("availableCredits");
                    this.creditsRefunded = optJSONObject2.optInt("creditsRefundedWhenDeclined");
                    SessionState sessionState2 = (SessionState) SessionState.getInstance();
                    // The refund count goes into the session and into preferences under one key
                    // without the member id, so it is shared across members on the device.
                    sessionState2.creditsRefundedWhenDeclined = this.creditsRefunded;
                    SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
                    editor.putInt("session.creditsRefundedWhenDeclined", sessionState2.creditsRefundedWhenDeclined);
                    editor.apply();
                }
                if (optJSONObject3 != null) {
                    this.availableCredits = optJSONObject3.optString("availableCredits");
                }
            } else {
                this.availableCredits = null;
            }
            // TextUtils.isEmpty treats null and empty alike, so a missing businessModel or a
            // missing availableCredits leaves CreditStore untouched.
            if (!TextUtils.isEmpty(this.availableCredits)) {
                // The value is parsed as a double and truncated toward zero: 12.0 gives 12 and 3.9
                // gives 3. Text that is not a number throws NumberFormatException.
                int credits = (int) Double.parseDouble(this.availableCredits);
                CreditStore creditStore = CreditStore.getInstance();
                // CreditStore is written only when the count differs from what it already holds.
                if (credits != creditStore.credits) {
                    creditStore.credits = credits;
                    // the credit count changed; notify the registered listeners
                    Iterator iterator = creditStore.listeners.iterator();
                    if (iterator.hasNext()) {
                        android.support.v4.media.b_2.s(iterator.next());
                        throw null;
                    }
                }
            }
            jSONObject3.optBoolean("eligibleForGIUpdate");
            JSONObject optJSONObject5 = jSONObject.optJSONObject("legalInfo");
            if (optJSONObject5 != null) {
                optJSONObject5.getString("legalFirstName");
                optJSONObject5.optString("legalMiddleName", "");
                optJSONObject5.getString("legalLastName");
                optJSONObject5.optString("legalFullName", "");
                optJSONObject5.getString("legalAddressLine1");
                optJSONObject5.optString("legalAddressLine2", "");
                optJSONObject5.getString("legalCity");
                optJSONObject5.getString("legalState");
                optJSONObject5.getString("legalZIP");
                com.bumptech.glide.c_2.parseDate(optJSONObject5.getString("legalDateOfBirth"), "MM/dd/yyyy");
                optJSONObject5.optString("legalMaidenName", "");
                optJSONObject5.optBoolean("legalInfoVerified", false);
            }
            JSONObject optJSONObject6 = jSONObject.optJSONObject("subscriptionDetails");
            if (optJSONObject6 != null) {
                optJSONObject6.optBoolean("hasActiveIOSPaidBasicSubscription", false);
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves parse as its own exception without being
            // declared. The throw keyword only satisfies the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked JSON and parse exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
