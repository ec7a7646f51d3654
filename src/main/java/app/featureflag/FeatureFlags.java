/*
 * Builds fixed lists of feature-flag defaults and works out a user id string. A static initializer
 * runs once, when the class is first used. It turns FeatureFlag2 entries into FeatureFlag objects
 * and puts them in two public lists, and some of those objects sit in both lists. getUserId reads
 * the id from the session's ID token when the session is a visitor and can be parsed. Otherwise it
 * falls back to getAnonymousUuid, which creates a random UUID in the application's shared
 * preferences on first use and keeps it there.
 */
package app.featureflag;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.featureflags.FeatureFlag;
import app.featureflags.FeatureFlag2;
import app.featureflags.FlagDataType;
import app.forceupgrade.ForceUpgradeDefaults;
import logging.ErrorLogger;
import app.member.SessionState;
import app.resources.CareBaseApplication;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import net.openid.appauth.AuthState;

/**
 * Abstract and holding only static members, so everything is reached through the class name.
 */
public abstract class FeatureFlags {

    /**
     * Holds thirty-five FeatureFlag entries, with MOBILE_APP_FORCE_UPGRADE first. The order is the
     * one written in the initializer's array, not the order of construction:
     * ENTERPRISE_GROUP_BENEFIT (feature25) comes right after MOBILE_ENTERPRISE_LC_INTAKE. It is a
     * raw ArrayList, so readers cast each element to FeatureFlag. The final modifier fixes only
     * the reference, and the list itself can still be changed.
     */
    public static final ArrayList allFlags;

    /**
     * Holds seven entries, and four of them appear only here: PROVIDER_APP_NOTIFICATION_CENTER,
     * PROVIDER_APP_HOOPLA_ACCOUNT, PROVIDER_SMS_OPT_IN and PROVIDER_AVAILABILITY_SMS_OPT_IN.
     */
    public static final ArrayList mobileFlags;

    /**
     * Starts empty, and the initializer adds nothing to it.
     */
    public static final ArrayList pendingFlags = new ArrayList();

    static {
        // Runs once, on first use of the class. If any FeatureFlag2 getter or FeatureFlag
        // constructor throws here, class initialization fails, and every later access to
        // FeatureFlags fails with it.
        FeatureFlag2 featureFlag2 = FeatureFlag2.RTB_INDIRECT_BOOKING_ENABLED;
        // Every flag is built the same way. The FeatureFlag2 entry supplies the key, variation
        // index, variations, enabled and hidden settings. Its value is passed twice, in the third
        // and fifth positions. Only the FlagDataType and the final false are written here, so
        // changing a flag's type means editing that argument on its construction line.
        FeatureFlag feature1 = new FeatureFlag(featureFlag2.getKey(), FlagDataType.BOOLEAN, featureFlag2.getValue(), featureFlag2.getVariationIndex(), featureFlag2.getValue(), featureFlag2.getVariations(), featureFlag2.isEnabled(), featureFlag2.isHidden(), false);
        FeatureFlag2 featureFlag22 = FeatureFlag2.MOBILE_APP_FORCE_UPGRADE;
        String key = featureFlag22.getKey();
        FlagDataType jsonType = FlagDataType.JSON;
        // The force-upgrade flag's value and default both come from ForceUpgradeDefaults. It is the only JSON-typed
        // flag here; the variation index, variations, enabled and hidden settings still come from
        // MOBILE_APP_FORCE_UPGRADE.
        FeatureFlag feature = new FeatureFlag(key, jsonType, ForceUpgradeDefaults.DEFAULTS, featureFlag22.getVariationIndex(), ForceUpgradeDefaults.DEFAULTS, featureFlag22.getVariations(), featureFlag22.isEnabled(), featureFlag22.isHidden(), false);
        FeatureFlag2 featureFlag23 = FeatureFlag2.PROVIDER_APP_NOTIFICATION_CENTER;
        FeatureFlag feature3 = new FeatureFlag(featureFlag23.getKey(), FlagDataType.BOOLEAN, featureFlag23.getValue(), featureFlag23.getVariationIndex(), featureFlag23.getValue(), featureFlag23.getVariations(), featureFlag23.isEnabled(), featureFlag23.isHidden(), false);
        FeatureFlag2 featureFlag24 = FeatureFlag2.MOBILE_APP_OPEN_TELEMETRY;
        FeatureFlag feature4 = new FeatureFlag(featureFlag24.getKey(), FlagDataType.BOOLEAN, featureFlag24.getValue(), featureFlag24.getVariationIndex(), featureFlag24.getValue(), featureFlag24.getVariations(), featureFlag24.isEnabled(), featureFlag24.isHidden(), false);
        FeatureFlag2 featureFlag25 = FeatureFlag2.PROVIDER_APP_HOOPLA_ACCOUNT;
        FeatureFlag feature5 = new FeatureFlag(featureFlag25.getKey(), FlagDataType.BOOLEAN, featureFlag25.getValue(), featureFlag25.getVariationIndex(), featureFlag25.getValue(), featureFlag25.getVariations(), featureFlag25.isEnabled(), featureFlag25.isHidden(), false);
        FeatureFlag2 featureFlag26 = FeatureFlag2.MOBILE_ENTERPRISE_BENEFITS_SIGN_UP;
        FeatureFlag feature6 = new FeatureFlag(featureFlag26.getKey(), FlagDataType.BOOLEAN, featureFlag26.getValue(), featureFlag26.getVariationIndex(), featureFlag26.getValue(), featureFlag26.getVariations(), featureFlag26.isEnabled(), featureFlag26.isHidden(), false);
        FeatureFlag2 featureFlag27 = FeatureFlag2.MOBILE_ENTERPRISE_BENEFITS_INTEGRATION;
        FeatureFlag feature7 = new FeatureFlag(featureFlag27.getKey(), FlagDataType.BOOLEAN, featureFlag27.getValue(), featureFlag27.getVariationIndex(), featureFlag27.getValue(), featureFlag27.getVariations(), featureFlag27.isEnabled(), featureFlag27.isHidden(), false);
        FeatureFlag2 featureFlag28 = FeatureFlag2.MOBILE_ENTERPRISE_INSTANT_BOOK;
        FeatureFlag feature8 = new FeatureFlag(featureFlag28.getKey(), FlagDataType.BOOLEAN, featureFlag28.getValue(), featureFlag28.getVariationIndex(), featureFlag28.getValue(), featureFlag28.getVariations(), featureFlag28.isEnabled(), featureFlag28.isHidden(), false);
        FeatureFlag2 featureFlag29 = FeatureFlag2.MOBILE_ENTERPRISE_LC_INTAKE;
        FeatureFlag feature9 = new FeatureFlag(featureFlag29.getKey(), FlagDataType.BOOLEAN, featureFlag29.getValue(), featureFlag29.getVariationIndex(), featureFlag29.getValue(), featureFlag29.getVariations(), featureFlag29.isEnabled(), featureFlag29.isHidden(), false);
        FeatureFlag2 featureFlag211 = FeatureFlag2.SEEKER_SMS_OPT_IN;
        FeatureFlag feature10 = new FeatureFlag(featureFlag211.getKey(), FlagDataType.BOOLEAN, featureFlag211.getValue(), featureFlag211.getVariationIndex(), featureFlag211.getValue(), featureFlag211.getVariations(), featureFlag211.isEnabled(), featureFlag211.isHidden(), false);
        FeatureFlag2 featureFlag212 = FeatureFlag2.SEEKER_OTC_LANDING_PAGE;
        FeatureFlag feature11 = new FeatureFlag(featureFlag212.getKey(), FlagDataType.BOOLEAN, featureFlag212.getValue(), featureFlag212.getVariationIndex(), featureFlag212.getValue(), featureFlag212.getVariations(), featureFlag212.isEnabled(), featureFlag212.isHidden(), false);
        FeatureFlag2 featureFlag213 = FeatureFlag2.PROVIDER_SMS_OPT_IN;
        FeatureFlag feature12 = new FeatureFlag(featureFlag213.getKey(), FlagDataType.BOOLEAN, featureFlag213.getValue(), featureFlag213.getVariationIndex(), featureFlag213.getValue(), featureFlag213.getVariations(), featureFlag213.isEnabled(), featureFlag213.isHidden(), false);
        FeatureFlag2 featureFlag214 = FeatureFlag2.PROVIDER_AVAILABILITY_SMS_OPT_IN;
        FeatureFlag feature13 = new FeatureFlag(featureFlag214.getKey(), FlagDataType.BOOLEAN, featureFlag214.getValue(), featureFlag214.getVariationIndex(), featureFlag214.getValue(), featureFlag214.getVariations(), featureFlag214.isEnabled(), featureFlag214.isHidden(), false);
        FeatureFlag2 featureFlag215 = FeatureFlag2.MOBILE_APPS_AUTH0;
        FeatureFlag feature14 = new FeatureFlag(featureFlag215.getKey(), FlagDataType.BOOLEAN, featureFlag215.getValue(), featureFlag215.getVariationIndex(), featureFlag215.getValue(), featureFlag215.getVariations(), featureFlag215.isEnabled(), featureFlag215.isHidden(), false);
        FeatureFlag2 featureFlag216 = FeatureFlag2.SEEKER_OTC_REDUCED_BOOKING_WINDOW;
        FeatureFlag feature15 = new FeatureFlag(featureFlag216.getKey(), FlagDataType.BOOLEAN, featureFlag216.getValue(), featureFlag216.getVariationIndex(), featureFlag216.getValue(), featureFlag216.getVariations(), featureFlag216.isEnabled(), featureFlag216.isHidden(), false);
        FeatureFlag2 featureFlag217 = FeatureFlag2.SEEKER_NEW_JOB_REDESIGN;
        FeatureFlag feature16 = new FeatureFlag(featureFlag217.getKey(), FlagDataType.BOOLEAN, featureFlag217.getValue(), featureFlag217.getVariationIndex(), featureFlag217.getValue(), featureFlag217.getVariations(), featureFlag217.isEnabled(), featureFlag217.isHidden(), false);
        FeatureFlag2 featureFlag218 = FeatureFlag2.SKR_ANDROID_OTC_EDIT_CARE_LOCATIONSKR;
        FeatureFlag feature17 = new FeatureFlag(featureFlag218.getKey(), FlagDataType.BOOLEAN, featureFlag218.getValue(), featureFlag218.getVariationIndex(), featureFlag218.getValue(), featureFlag218.getVariations(), featureFlag218.isEnabled(), featureFlag218.isHidden(), false);
        FeatureFlag2 featureFlag219 = FeatureFlag2.SKR_ANDROID_PRIMARY_SEARCH_V2;
        FeatureFlag feature18 = new FeatureFlag(featureFlag219.getKey(), FlagDataType.BOOLEAN, featureFlag219.getValue(), featureFlag219.getVariationIndex(), featureFlag219.getValue(), featureFlag219.getVariations(), featureFlag219.isEnabled(), featureFlag219.isHidden(), false);
        FeatureFlag2 featureFlag220 = FeatureFlag2.SEEKER_IB4B;
        FeatureFlag feature19 = new FeatureFlag(featureFlag220.getKey(), FlagDataType.BOOLEAN, featureFlag220.getValue(), featureFlag220.getVariationIndex(), featureFlag220.getValue(), featureFlag220.getVariations(), featureFlag220.isEnabled(), featureFlag220.isHidden(), false);
        FeatureFlag2 featureFlag221 = FeatureFlag2.SEEKER_NTH_DAY_IB4B;
        // From SEEKER_NTH_DAY_IB4B on, many flags pass FlagDataType.STRING instead of BOOLEAN. The
        // FeatureFlag2 getters are still read exactly as for the boolean flags.
        FeatureFlag feature20 = new FeatureFlag(featureFlag221.getKey(), FlagDataType.STRING, featureFlag221.getValue(), featureFlag221.getVariationIndex(), featureFlag221.getValue(), featureFlag221.getVariations(), featureFlag221.isEnabled(), featureFlag221.isHidden(), false);
        FeatureFlag2 featureFlag222 = FeatureFlag2.SEEKER_GUIDED_MHP;
        FeatureFlag feature21 = new FeatureFlag(featureFlag222.getKey(), FlagDataType.STRING, featureFlag222.getValue(), featureFlag222.getVariationIndex(), featureFlag222.getValue(), featureFlag222.getVariations(), featureFlag222.isEnabled(), featureFlag222.isHidden(), false);
        FeatureFlag2 featureFlag223 = FeatureFlag2.SEEKER_GUIDED_MHP_WITH_JOB;
        FeatureFlag feature22 = new FeatureFlag(featureFlag223.getKey(), FlagDataType.STRING, featureFlag223.getValue(), featureFlag223.getVariationIndex(), featureFlag223.getValue(), featureFlag223.getVariations(), featureFlag223.isEnabled(), featureFlag223.isHidden(), false);
        FeatureFlag2 featureFlag224 = FeatureFlag2.MOBILE_APP_GUIDED_MHP_CAROUSEL_PHASE_1;
        FeatureFlag feature23 = new FeatureFlag(featureFlag224.getKey(), FlagDataType.STRING, featureFlag224.getValue(), featureFlag224.getVariationIndex(), featureFlag224.getValue(), featureFlag224.getVariations(), featureFlag224.isEnabled(), featureFlag224.isHidden(), false);
        FeatureFlag2 featureFlag225 = FeatureFlag2.MOBILE_APP_GUIDED_MHP_CAROUSEL_PHASE_2;
        FeatureFlag feature24 = new FeatureFlag(featureFlag225.getKey(), FlagDataType.STRING, featureFlag225.getValue(), featureFlag225.getVariationIndex(), featureFlag225.getValue(), featureFlag225.getVariations(), featureFlag225.isEnabled(), featureFlag225.isHidden(), false);
        FeatureFlag2 featureFlag210 = FeatureFlag2.ENTERPRISE_GROUP_BENEFIT;
        FeatureFlag feature25 = new FeatureFlag(featureFlag210.getKey(), FlagDataType.BOOLEAN, featureFlag210.getValue(), featureFlag210.getVariationIndex(), featureFlag210.getValue(), featureFlag210.getVariations(), featureFlag210.isEnabled(), featureFlag210.isHidden(), false);
        FeatureFlag2 featureFlag226 = FeatureFlag2.MOBILE_APP_RATE_CARD_REDESIGN;
        FeatureFlag feature26 = new FeatureFlag(featureFlag226.getKey(), FlagDataType.BOOLEAN, featureFlag226.getValue(), featureFlag226.getVariationIndex(), featureFlag226.getValue(), featureFlag226.getVariations(), featureFlag226.isEnabled(), featureFlag226.isHidden(), false);
        FeatureFlag2 featureFlag227 = FeatureFlag2.MOBILE_APP_MONTHLY_PRICING_PLAN_REMOVAL;
        FeatureFlag feature27 = new FeatureFlag(featureFlag227.getKey(), FlagDataType.BOOLEAN, featureFlag227.getValue(), featureFlag227.getVariationIndex(), featureFlag227.getValue(), featureFlag227.getVariations(), featureFlag227.isEnabled(), featureFlag227.isHidden(), false);
        FeatureFlag2 featureFlag228 = FeatureFlag2.MOBILE_APPS_LD_ON;
        FeatureFlag feature28 = new FeatureFlag(featureFlag228.getKey(), FlagDataType.BOOLEAN, featureFlag228.getValue(), featureFlag228.getVariationIndex(), featureFlag228.getValue(), featureFlag228.getVariations(), featureFlag228.isEnabled(), featureFlag228.isHidden(), false);
        FeatureFlag2 centerCallAndTextPopUpFlag = FeatureFlag2.CENTER_CALL_AND_TEXT_POP_UP;
        FeatureFlag feature30 = new FeatureFlag(centerCallAndTextPopUpFlag.getKey(),FlagDataType.BOOLEAN, centerCallAndTextPopUpFlag.getValue(), centerCallAndTextPopUpFlag.getVariationIndex(), centerCallAndTextPopUpFlag.getValue(), centerCallAndTextPopUpFlag.getVariations(),centerCallAndTextPopUpFlag.isEnabled(), centerCallAndTextPopUpFlag.isHidden(),false);
        FeatureFlag2 featureFlag229 = FeatureFlag2.INSTANT_BOOK_NOW;
        FeatureFlag feature31 = new FeatureFlag(featureFlag229.getKey(), FlagDataType.STRING, featureFlag229.getValue(), featureFlag229.getVariationIndex(), featureFlag229.getValue(), featureFlag229.getVariations(), featureFlag229.isEnabled(), featureFlag229.isHidden(), false);
        FeatureFlag2 featureFlag230 = FeatureFlag2.PAJ_REDESIGN;
        FeatureFlag feature32 = new FeatureFlag(featureFlag230.getKey(), FlagDataType.STRING, featureFlag230.getValue(), featureFlag230.getVariationIndex(), featureFlag230.getValue(), featureFlag230.getVariations(), featureFlag230.isEnabled(), featureFlag230.isHidden(), false);
        FeatureFlag2 featureFlag231 = FeatureFlag2.ACCOUNT_REDESIGN;
        FeatureFlag feature33 = new FeatureFlag(featureFlag231.getKey(), FlagDataType.BOOLEAN, featureFlag231.getValue(), featureFlag231.getVariationIndex(), featureFlag231.getValue(), featureFlag231.getVariations(), featureFlag231.isEnabled(), featureFlag231.isHidden(), false);
        FeatureFlag2 featureFlag232 = FeatureFlag2.MOBILE_APP_ID_ME_CREDENTIALING_FLOW;
        FeatureFlag feature34 = new FeatureFlag(featureFlag232.getKey(), FlagDataType.BOOLEAN, featureFlag232.getValue(), featureFlag232.getVariationIndex(), featureFlag232.getValue(), featureFlag232.getVariations(), featureFlag232.isEnabled(), featureFlag232.isHidden(), false);
        FeatureFlag2 featureFlag233 = FeatureFlag2.SKR_BOOKING_OTC_REBOOK;
        FeatureFlag feature35 = new FeatureFlag(featureFlag233.getKey(), FlagDataType.STRING, featureFlag233.getValue(), featureFlag233.getVariationIndex(), featureFlag233.getValue(), featureFlag233.getVariations(), featureFlag233.isEnabled(), featureFlag233.isHidden(), false);
        FeatureFlag2 featureFlag234 = FeatureFlag2.SKR_CONSOLIDATED_TAX_FEES;
        FeatureFlag feature36 = new FeatureFlag(featureFlag234.getKey(), FlagDataType.STRING, featureFlag234.getValue(), featureFlag234.getVariationIndex(), featureFlag234.getValue(), featureFlag234.getVariations(), featureFlag234.isEnabled(), featureFlag234.isHidden(), false);
        FeatureFlag2 featureFlag235 = FeatureFlag2.SKR_CAP_CARE_CREDIT_USAGE;
        FeatureFlag feature37 = new FeatureFlag(featureFlag235.getKey(), FlagDataType.STRING, featureFlag235.getValue(), featureFlag235.getVariationIndex(), featureFlag235.getValue(), featureFlag235.getVariations(), featureFlag235.isEnabled(), featureFlag235.isHidden(), false);
        FeatureFlag2 featureFlag236 = FeatureFlag2.SKR_ENABLE_IB_PET_CARE_FROM_SEARCH;
        FeatureFlag feature38 = new FeatureFlag(featureFlag236.getKey(), FlagDataType.STRING, featureFlag236.getValue(), featureFlag236.getVariationIndex(), featureFlag236.getValue(), featureFlag236.getVariations(), featureFlag236.isEnabled(), featureFlag236.isHidden(), false);
        FeatureFlag2 featureFlag237 = FeatureFlag2.SKR_REMOVE_PROVIDER_P2P;
        FeatureFlag feature39 = new FeatureFlag(featureFlag237.getKey(), FlagDataType.STRING, featureFlag237.getValue(), featureFlag237.getVariationIndex(), featureFlag237.getValue(), featureFlag237.getVariations(), featureFlag237.isEnabled(), featureFlag237.isHidden(), false);
        // SKR_ENABLE_NATIVE_LOGIN gets no local FeatureFlag. Its object is built inline as the
        // last allFlags element, so it exists only in that list.
        FeatureFlag2 featureFlag238 = FeatureFlag2.SKR_ENABLE_NATIVE_LOGIN;
        allFlags = CollectionsKt.arrayListOf(new FeatureFlag[]{feature, feature1, feature4, feature6, feature7, feature8, feature9, feature25, feature10, feature11, feature14, feature15, feature16, feature17, feature18, feature19, feature20, feature21, feature22, feature23, feature24, feature26, feature27, feature28, feature30, feature31, feature32, feature33, feature34, feature35, feature36, feature37, feature38, feature39, new FeatureFlag(featureFlag238.getKey(), FlagDataType.STRING, featureFlag238.getValue(), featureFlag238.getVariationIndex(), featureFlag238.getValue(), featureFlag238.getVariations(), featureFlag238.isEnabled(), featureFlag238.isHidden(), false)});
        // Puts force upgrade first, then notification center, RTB indirect booking, HOOPLA
        // account, telemetry and the two SMS opt-in flags. feature, feature1 and feature4 are the
        // same objects placed in allFlags, not copies, so each of the three is one FeatureFlag
        // reachable from both lists.
        mobileFlags = CollectionsKt.arrayListOf(new FeatureFlag[]{feature, feature3, feature1, feature5, feature4, feature12, feature13});
    }

    /**
     * Returns the stored anonymous id, creating it on the first call. TextUtils.isEmpty treats
     * both a missing key (read as the "" default) and a stored empty string as absent, so either
     * case gets a fresh UUID.
     */
    public static final String getAnonymousUuid() {
        SessionState.getInstance();
        String anonymousUUID = CareBaseApplication.getPreferences().getString("anonymousUUID", "");
        if (TextUtils.isEmpty(anonymousUUID)) {
            // Produces a random UUID in its 36-character text form: five hyphen-separated groups
            // of hex digits.
            anonymousUUID = UUID.randomUUID().toString();
            SessionState.getInstance();
            // Writes under the same "anonymousUUID" key read above, so the next call finds the
            // value and returns it unchanged.
            SharedPreferences.Editor editor = CareBaseApplication.getPreferences().edit();
            editor.putString("anonymousUUID", anonymousUUID);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a call that follows in the same process already sees the new id.
            editor.apply();
        }
        return anonymousUUID;
    }

    /**
     * Visitor sessions try the ID token first. Every other session goes straight to
     * getAnonymousUuid, and that path writes no log. Each fallback inside the visitor branch logs
     * the anonymous id it returns.
     */
    public static final String getUserId() {
        String userId;
        if (((SessionState) SessionState.getInstance()).isVisitor()) {
            AuthState jwtToken = ((SessionState) SessionState.getInstance()).getOauthToken();
            String value;
            List tokenParts;
            // A null AuthState or a null ID token leaves an empty part list, which the size check
            // below sends to the anonymous id.
            if (jwtToken != null && (value = jwtToken.getIdToken()) != null) {
                // Splits on every dot with no limit and keeps empty parts. For example, "h.p.s"
                // gives three parts, "abc" gives one, and "abc." gives two ("abc" and "").
                tokenParts = CollectionsKt.toMutableList((java.util.Collection) StringsKt.split(value, new String[]{"."}, false, 0));
            } else {
                tokenParts = new ArrayList();
            }
            // At least a header part and a payload part are needed. With zero or one part there is
            // no payload, so the anonymous id is used.
            if (tokenParts.size() <= 1) {
                userId = getAnonymousUuid();
                ErrorLogger.log("Anonymous UUID for logged in member: ".concat(userId));
                return userId;
            }
            try {
                // The header has to be valid JSON; the user id is taken from the payload's "sub" claim
                String b64Header = (String) tokenParts.get(0);
                // Flag 8 is Base64.URL_SAFE, the alphabet used for ID token segments. The parsed
                // header object is thrown away; only whether parsing succeeds matters here.
                byte[] decodedHeaderBytes = Base64.decode(b64Header, 8);
                new JSONObject(new String(decodedHeaderBytes, Charsets.UTF_8));
                String b64Payload = (String) tokenParts.get(1);
                byte[] decodedPayloadBytes = Base64.decode(b64Payload, 8);
                // An empty payload, such as the second part of "abc.", decodes to no bytes and
                // makes new JSONObject("") throw JSONException. That leads to the anonymous id in
                // the catch below.
                JSONObject payload = new JSONObject(new String(decodedPayloadBytes, Charsets.UTF_8));
                // optString returns "" when there is no "sub" key, so a payload without one takes
                // the empty-id fallback just below.
                userId = payload.optString("sub");
                if (userId == null) {
                    userId = "";
                }
                if (TextUtils.isEmpty(userId)) {
                    String anonymousUuid = getAnonymousUuid();
                    ErrorLogger.log("Anonymous UUID for logged in member: ".concat(anonymousUuid));
                    return anonymousUuid;
                }
                // Keeps only the second colon-separated piece: "auth:12345" gives "12345", "a:b:c"
                // gives "b", and a sub with no colon is returned whole.
                List splitStringSub = CollectionsKt.toMutableList((java.util.Collection) StringsKt.split(userId, new String[]{":"}, false, 0));
                return splitStringSub.size() > 1 ? (String) splitStringSub.get(1) : userId;
            } catch (JSONException e) {
                userId = getAnonymousUuid();
                ErrorLogger.log("Anonymous UUID for logged in member: ".concat(userId));
                return userId;
            }
        }
        return getAnonymousUuid();
    }
}
