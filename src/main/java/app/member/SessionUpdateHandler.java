/*
 * Applies one kind of server payload to session and cached state, with the kind fixed by the mode
 * that the constructor overload sets. process switches on that mode: 0 stores a newly parsed
 * member profile; 2, 6 and 7 copy a feature flag into the session and persist it to shared
 * preferences; 3, 4 and 5 check a payload's required keys, and 3 also updates BackupCareManager's
 * payment fields; 1 only looks at a hard-gated flag. A caught JSONException or ParseException is
 * printed and gives FALSE, as do mode 1 and any mode without a case.
 */
package app.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarivia.android.careview.CareApplication;

import app.prefs.PreferencesHelper;

import app.attribute.result.ResponseCache;
import app.core.PersonModel;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;

import gg.a1_2;

import appinfo.UploadCallbackState;

import kotlin.NotImplementedError;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionUpdateHandler extends a1_2 {
    /**
     * Selects which branch of process runs. Values 0 to 7 have a case; any other value makes
     * process return FALSE.
     */
    public int mode;

    public SessionUpdateHandler(int mode) {
        this.mode = mode;
    }

    // The remaining constructors only select the mode through the overload used.
    public SessionUpdateHandler(Object marker) {
        // Gives mode 6, the booking and chat flags.
        this(6);
    }

    public SessionUpdateHandler(int type, int extra) {
        // A type of 1 gives mode 1, the hard-gated check. Any other type gives mode 0, the profile
        // update, and extra is not read.
        this(type != 1 ? 0 : 1);
    }

    public SessionUpdateHandler() {
        // Gives mode 2, the care-match flag.
        this(2);
    }

    public SessionUpdateHandler(PreferencesHelper preferencesHelper) {
        // Gives mode 7, the post-match flag.
        this(7);
    }

    public SessionUpdateHandler(SessionCallback sessionHelper) {
        // Gives mode 8, which has no case, so process returns FALSE.
        this(8);
    }

    /**
     * Only attrs and the mode decide the outcome; the result is TRUE when the mode's handling
     * completes.
     */
    @Override
    public final Boolean process(JSONObject attrs, Context context) {
        int currentMode = this.mode;
        // Set only by mode 2, which returns it directly instead of going through value.
        boolean updated = false;
        // Starts as FALSE, so a caught exception, mode 1 or a mode without a case reports failure.
        Boolean value = Boolean.FALSE;
        switch (currentMode) {
            case 0:
                // The cached account entry is dropped before parsing, so it is gone even when
                // building the new profile fails.
                ResponseCache.getInstance().remove2("Account", "account");
                try {
                    // A ParseException or JSONException from here skips everything below and makes
                    // this mode return FALSE after the cache removal.
                    MemberProfile memberProfile = MemberProfile.create(attrs);
                    // The shared handler is created once on first need, then pointed at the new
                    // profile on every update.
                    if (ApiResponseHandler.sharedInstance == null) {
                        ApiResponseHandler.sharedInstance = new ApiResponseHandler();
                    }
                    ApiResponseHandler.sharedInstance.target = memberProfile;
                    SessionContext sessionContext = SessionState.getInstance();
                    ((SessionState) sessionContext).setProfile(memberProfile);
                    // The profile is cast to MemberProfile2 only for a sitter; for anyone else it
                    // stays null and the sitter branches are skipped.
                    MemberProfile2 sitterProfile = ((SessionState) SessionState.getInstance()).isSitter() ? (MemberProfile2) memberProfile : null;
                    if (((SessionState) SessionState.getInstance()).isSitter()) {
                        // First branch: a sitter in the free-gated experience whose overall status
                        // equals INCOMPLETE or INACTIVE, compared case-insensitively.
                        if (sitterProfile != null && ((SessionState) SessionState.getInstance()).isFreeGatedProviderExperience() && (ProfileStatus.stringOf(ProfileStatus.INCOMPLETE).equalsIgnoreCase(sitterProfile.overallStatus) || ProfileStatus.stringOf(ProfileStatus.INACTIVE).equalsIgnoreCase(sitterProfile.overallStatus))) {
                            if (CareBaseApplication.application.currentActivity != null && ((SessionState) SessionState.getInstance()).isFreeGatedProviderExperience()) {
                                boolean currentlyFreeGated = sitterProfile.freeGated.freeGated;
                            }
                        } else if (sitterProfile != null && !sitterProfile.underAge && sitterProfile.freeGated.entry == EnrollmentEntry.NONE && (!sitterProfile.federalDisclosureAccepted || (!sitterProfile.stateDisclosureAccepted && sitterProfile.stateDisclosureRequired))) {
                            UploadCallbackState uploadCallbackState = AppContextHolder.instance.contextProvider.uploadCallbackState;
                            if (!sitterProfile.stateDisclosureAccepted) {
                                boolean stateRequired = sitterProfile.stateDisclosureRequired;
                            }
                            if (!sitterProfile.additionalDisclosureAccepted) {
                                boolean additionalRequired = sitterProfile.additionalDisclosureRequired;
                            }
                            uploadCallbackState.getClass();
                            int defaultCode = CareApplication.DEFAULT_CODE;
                            CareApplication careApplication = CareBaseApplication.application;
                            // The navigator is reached only while an activity is current.
                            if (careApplication.currentActivity != null) {
                                careApplication.getNavigator().getClass();
                            }
                        }
                    }
                    // TRUE once the profile is stored, whichever sitter branch ran or none.
                    value = Boolean.TRUE;
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            // Mode 1 never reports TRUE through value.
            case 1:
                if (attrs.optBoolean("hardGated") && !((SessionState) SessionState.getInstance()).isFreeGatedProviderExperience()) {
                    CareApplication careApplication = CareBaseApplication.application;
                    careApplication.getNavigator();
                    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
                }
                break;
            case 2:
                try {
                    SessionContext sessionContext = SessionState.getInstance();
                    // getBoolean throws when enabledCareMatch is missing or not readable as a
                    // boolean; the session and preferences then stay untouched and FALSE is
                    // returned.
                    boolean enabled = attrs.getBoolean("enabledCareMatch");
                    SessionState sessionState = (SessionState) sessionContext;
                    sessionState.isCareMatchEnabled = enabled;
                    // The new flag is written to shared preferences; apply saves it in the
                    // background.
                    SharedPreferences.Editor editor = CareBaseApplication.getPreferences().edit();
                    editor.putBoolean("session.isCareMatchEnabled", sessionState.isCareMatchEnabled);
                    editor.apply();
                    updated = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Mode 2 returns here, bypassing the shared return at the end.
                return Boolean.valueOf(updated);
            case 3:
                try {
                    // Of this payload, only the bank account's last four digits and the payment
                    // method derived from them are written to BackupCareManager.
                    BackupCareManager backupCareManager = BackupCareManager.getInstance();
                    // Fields are only read; a missing required key fails the update.
                    JSONObject member = attrs.getJSONObject("member");
                    member.getString("displayName");
                    member.getInt("memberId");
                    member.getString("firstName");
                    member.getString("lastName");
                    // phone, enrollmentStatus, primaryContactSmsAllowed, city, state and both
                    // address lines use opt reads and may be absent. displayName, memberId,
                    // firstName, lastName and zip may not be absent.
                    member.optString("phone");
                    member.getString("zip");
                    member.optString("enrollmentStatus");
                    member.optBoolean("primaryContactSmsAllowed");
                    member.optString("city");
                    member.optString("state");
                    member.optString("addressLine1");
                    member.optString("addressLine2");
                    // A credit card is optional, but when present it needs lastFour and cardType.
                    JSONObject creditCard = attrs.optJSONObject("creditCard");
                    if (creditCard != null) {
                        creditCard.getString("lastFour");
                        creditCard.getString("cardType");
                    }
                    JSONObject bankAccount = attrs.optJSONObject("bankAccountInfo");
                    String lastFour = null;
                    if (bankAccount != null) {
                        // A bank account must carry lastFourDigits, and the value goes straight
                        // into the manager.
                        lastFour = bankAccount.getString("lastFourDigits");
                        bankAccount.optBoolean("suppressPayoutScreen", false);
                        BackupCareManager.getInstance().accountLastFour = lastFour;
                        bankAccount.optInt("bankAccountDetailsId");
                        BackupCareManager.getInstance().getClass();
                    }
                    // Without a bank account in this payload, the last four digits stored by an
                    // earlier update are reused.
                    if (lastFour == null) {
                        lastFour = BackupCareManager.getInstance().accountLastFour;
                    }
                    // Empty digits or the text "null" clear the stored digits and leave an empty
                    // payment method. Any other value, such as 1234, sets the method to EFT.
                    if (TextUtils.isEmpty(lastFour) || lastFour.equals("null")) {
                        BackupCareManager.getInstance().accountLastFour = null;
                        BackupCareManager.getInstance().paymentMethod = "";
                    } else {
                        BackupCareManager.getInstance().paymentMethod = "EFT";
                    }
                    String paymentMethod = BackupCareManager.getInstance().paymentMethod;
                    // children and emergencyContacts are read as required arrays, while pets is
                    // optional.
                    JSONArray children = attrs.getJSONArray("children");
                    if (children == null) {
                        new ArrayList(0);
                    } else {
                        ArrayList childList = new ArrayList(children.length());
                        for (int i = 0; i < children.length(); i++) {
                            // Each child entry goes through ChildProfile's JSON constructor, and
                            // an exception from any entry ends the whole mode with FALSE.
                            childList.add(new ChildProfile(children.getJSONObject(i)));
                        }
                    }
                    JSONArray pets = attrs.optJSONArray("pets");
                    if (pets == null) {
                        new ArrayList(0);
                    } else {
                        ArrayList petList = new ArrayList(pets.length());
                        for (int i = 0; i < pets.length(); i++) {
                            // Pets are also built as ChildProfile, through its two-argument
                            // constructor with 0.
                            petList.add(new ChildProfile(pets.getJSONObject(i), 0));
                        }
                    }
                    JSONArray contacts = attrs.getJSONArray("emergencyContacts");
                    if (contacts == null) {
                        new ArrayList(0);
                    } else {
                        ArrayList contactList = new ArrayList(contacts.length());
                        for (int i = 0; i < contacts.length(); i++) {
                            // Emergency contacts are built as PersonModel with 0, while
                            // SeekerProfile passes 1 for social connections.
                            contactList.add(new PersonModel(contacts.getJSONObject(i), 0));
                        }
                    }
                    // The employer block is optional. Once present, it requires name,
                    // cobrandingImageURL, utilization, memberCarePhoneNumber, memberCareEmail,
                    // benefits and groupId.
                    if (attrs.optJSONObject("employer") != null) {
                        JSONObject employer = attrs.getJSONObject("employer");
                        employer.getString("name");
                        employer.getString("cobrandingImageURL");
                        JSONObject utilization = employer.getJSONObject("utilization");
                        utilization.optInt("totalCredit", 0);
                        utilization.optInt("creditAvailable", 0);
                        utilization.optString("creditUnit");
                        utilization.optInt("maxNumberOfActiveChildren", 0);
                        utilization.optBoolean("confirmChildEligibility", false);
                        utilization.optBoolean("confirmWorkRelated", false);
                        JSONObject perDependent = utilization.optJSONObject("perDependent");
                        if (perDependent != null) {
                            perDependent.optInt("numberOfSubsidizedUnitsPerDependent", 0);
                            perDependent.optInt("maxNumberOfSubsidizedUnitsPerYear", 0);
                        }
                        employer.getString("memberCarePhoneNumber");
                        employer.getString("memberCareEmail");
                        employer.optString("daysAllocationDescription");
                        JSONObject benefits = employer.getJSONObject("benefits");
                        benefits.optBoolean("showEICRModule");
                        benefits.optBoolean("lessRestrictivePN");
                        benefits.optBoolean("childCareWPSEnabled");
                        benefits.optBoolean("enableCrossContractMessage");
                        benefits.optBoolean("covid19VerificationEnabled");
                        benefits.optString("covid19InHomeLimit");
                        benefits.optString("covid19InCenterLimit");
                        benefits.optBoolean("premiumAccess");
                        benefits.optString("benefitsUrl");
                        // groupId is read from employer, not from benefits, even though it sits
                        // among the benefits reads.
                        employer.getInt("groupId");
                        benefits.optString("hoursPerUnitNote");
                        benefits.optString("unSubsidizedNote");
                        benefits.optInt("inHomeMaxHours", 0);
                        JSONObject inHomePetCare = benefits.optJSONObject("inHomePetCare");
                        if (inHomePetCare != null) {
                            inHomePetCare.optBoolean("eligibleForPetBUC", false);
                            inHomePetCare.optBoolean("showPetEICRModule", false);
                        }
                        benefits.optString("proactivePNEligibilityDate");
                        benefits.optBoolean("tutoringOnlyPN", false);
                        // careCredits is optional. When present, its serviceIds array is required
                        // and each entry is read as a string.
                        if (employer.optJSONObject("careCredits") != null) {
                            employer.optJSONObject("careCredits").optInt("available", 0);
                            JSONArray serviceIds = employer.optJSONObject("careCredits").getJSONArray("serviceIds");
                            ArrayList serviceIdList = new ArrayList();
                            for (int i = 0; i < serviceIds.length(); i++) {
                                serviceIdList.add(serviceIds.getString(i));
                            }
                        } else {
                            new ArrayList();
                        }
                        // assistedSearch, scp and doNotServe are optional and are read only with
                        // opt calls, so none of them can fail the update.
                        JSONObject assistedSearch = benefits.optJSONObject("assistedSearch");
                        if (assistedSearch != null) {
                            assistedSearch.optString("phone");
                            assistedSearch.optString("doNotServeDescription");
                            assistedSearch.optBoolean("disableModule");
                        }
                        JSONObject scp = benefits.optJSONObject("scp");
                        if (scp != null) {
                            scp.optString("phone");
                            scp.optBoolean("disableModule");
                        }
                        JSONObject doNotServe = employer.optJSONObject("doNotServe");
                        if (doNotServe != null) {
                            doNotServe.optString("doNotServeHeader");
                            doNotServe.optString("doNotServeDescription");
                            doNotServe.optBoolean("disableDigitalAccess");
                        }
                        // The in-home child, in-center child and in-home senior care blocks share
                        // one shape. All three are optional and read with opt calls, which never
                        // throw.
                        JSONObject inHomeChildCare = benefits.optJSONObject("inHomeChildCare");
                        if (inHomeChildCare != null) {
                            inHomeChildCare.optBoolean("fullySubsidized");
                            inHomeChildCare.optInt("totalCostOfCare");
                            inHomeChildCare.optInt("employeeCopay");
                            inHomeChildCare.optInt("cancellationFee");
                            inHomeChildCare.optInt("familyMaxCopay");
                            inHomeChildCare.optString("coPayUnits");
                            inHomeChildCare.optString("phone");
                            inHomeChildCare.optString("eicAvailability");
                            inHomeChildCare.optBoolean("disableModule");
                            inHomeChildCare.optString("doNotServeDescription");
                        }
                        JSONObject inCenterChildCare = benefits.optJSONObject("inCenterChildCare");
                        if (inCenterChildCare != null) {
                            inCenterChildCare.optBoolean("fullySubsidized");
                            inCenterChildCare.optInt("totalCostOfCare");
                            inCenterChildCare.optInt("employeeCopay");
                            inCenterChildCare.optInt("cancellationFee");
                            inCenterChildCare.optInt("familyMaxCopay");
                            inCenterChildCare.optString("coPayUnits");
                            inCenterChildCare.optString("phone");
                            inCenterChildCare.optString("eicAvailability");
                            inCenterChildCare.optBoolean("disableModule");
                            inCenterChildCare.optString("doNotServeDescription");
                        }
                        JSONObject inHomeSeniorCare = benefits.optJSONObject("inHomeSeniorCare");
                        if (inHomeSeniorCare != null) {
                            inHomeSeniorCare.optBoolean("fullySubsidized");
                            inHomeSeniorCare.optInt("totalCostOfCare");
                            inHomeSeniorCare.optInt("employeeCopay");
                            inHomeSeniorCare.optInt("cancellationFee");
                            inHomeSeniorCare.optInt("familyMaxCopay");
                            inHomeSeniorCare.optString("coPayUnits");
                            inHomeSeniorCare.optString("phone");
                            inHomeSeniorCare.optString("eicAvailability");
                            inHomeSeniorCare.optBoolean("disableModule");
                            inHomeSeniorCare.optString("doNotServeDescription");
                        }
                    }
                    // The consumer block is optional. Inside it, an alternate address or a credit
                    // card, when present, needs all of its fields.
                    if (attrs.optJSONObject("consumer") != null) {
                        JSONObject consumer = attrs.getJSONObject("consumer");
                        JSONObject pricing = consumer.optJSONObject("pricing");
                        if (pricing != null) {
                            // Pricing, when present, goes through ProfileDetail's constructor with
                            // 2.
                            new ProfileDetail(pricing, 2);
                        }
                        JSONObject alternateAddress = consumer.optJSONObject("alternateAddress");
                        if (alternateAddress != null) {
                            alternateAddress.getLong("id");
                            alternateAddress.getString("addressLine1");
                            alternateAddress.getString("addressLine2");
                            alternateAddress.getString("state");
                            alternateAddress.getString("zipCode");
                            alternateAddress.getString("city");
                        }
                        JSONObject consumerCard = consumer.optJSONObject("creditCard");
                        if (consumerCard != null) {
                            consumerCard.getString("lastFour");
                            consumerCard.getString("cardType");
                        }
                        JSONObject assistedSearch = consumer.optJSONObject("assistedSearch");
                        if (assistedSearch != null) {
                            assistedSearch.optString("phone");
                        }
                        JSONObject scp = consumer.optJSONObject("scp");
                        if (scp != null) {
                            scp.optString("phone");
                        }
                    }
                    // optString gives "" for a missing key, so a missing relationToChild passes
                    // this test and only the text "null" fails it.
                    if (!(member.optString("relationToChild") == null || member.optString("relationToChild").equals("null"))) {
                        member.optString("relationToChild");
                    }
                    // A top-level alternateAddress is checked the same way as the consumer's, with
                    // all six fields required.
                    if (attrs.optJSONObject("alternateAddress") != null) {
                        JSONObject alternateAddress = attrs.optJSONObject("alternateAddress");
                        alternateAddress.getLong("id");
                        alternateAddress.getString("addressLine1");
                        alternateAddress.getString("addressLine2");
                        alternateAddress.getString("state");
                        alternateAddress.getString("zipCode");
                        alternateAddress.getString("city");
                    }
                    backupCareManager.getClass();
                    // Reached only when every required key above was present and every nested
                    // constructor finished.
                    value = Boolean.TRUE;
                    break;
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                    break;
                }
            case 4:
                try {
                    BackupCareManager backupCareManager = BackupCareManager.getInstance();
                    // getBoolean requires enabled, so a missing or non-boolean value returns
                    // FALSE.
                    attrs.getBoolean("enabled");
                    backupCareManager.getClass();
                    value = Boolean.TRUE;
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            // Mode 5 reports true only when enhancedAllergy is present as a boolean.
            case 5:
                try {
                    SessionContext sessionContext = SessionState.getInstance();
                    attrs.getBoolean("enhancedAllergy");
                    sessionContext.getClass();
                    value = Boolean.TRUE;
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            case 6: {
                BookingFlags bookingFlags = BookingFlags.getInstance();
                // Unlike modes 2 to 5, this mode uses only opt reads, which never throw. A missing
                // enabled counts as false, and the mode always returns TRUE.
                bookingFlags.enabled = attrs.optBoolean("enabled", false);
                attrs.optString("phoneNumber");
                attrs.optString("phoneNumberType");
                attrs.optBoolean("onboarded", false);
                SessionContext sessionContext = SessionState.getInstance();
                // The booking flags' enabled value is copied into the session as the chat feature
                // flag, so the two match after this mode runs.
                boolean chatEnabled = bookingFlags.enabled;
                SessionState sessionState = (SessionState) sessionContext;
                sessionState.careChatFeatureEnabled = chatEnabled;
                // The editor comes from PreferencesHelper rather than
                // CareBaseApplication.getPreferences as in mode 2; apply writes in the background.
                SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
                editor.putBoolean("session.careChatFeatureEnabled", sessionState.careChatFeatureEnabled);
                editor.apply();
                value = Boolean.TRUE;
                break;
            }
            case 7: {
                ChildrenResolver childrenResolver = ChildrenResolver.getInstance();
                // Follows the same pattern as mode 6: a missing enabled means false,
                // ChildrenResolver's useParent takes the value, and the session's postMatchEnabled
                // mirrors it.
                childrenResolver.useParent = attrs.optBoolean("enabled", false);
                SessionContext sessionContext = SessionState.getInstance();
                boolean postMatchEnabled = childrenResolver.useParent;
                SessionState sessionState = (SessionState) sessionContext;
                sessionState.postMatchEnabled = postMatchEnabled;
                SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
                editor.putBoolean("session.postMatchEnabled", sessionState.postMatchEnabled);
                editor.apply();
                value = Boolean.TRUE;
                break;
            }
            default:
                // Any other mode, such as 8 from the SessionCallback constructor, ends here with
                // FALSE.
                return value;
        }
        // Every mode except 2 and the default reports its result through value here.
        return value;
    }
}
