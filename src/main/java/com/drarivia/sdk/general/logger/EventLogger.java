/*
 * Builds analytics events as lists of name/value Param pairs and hands them to EventLoggerService
 * to be queued. Nearly every log method fills a base list with the session id, type "event", an
 * eventType and an eventName. When the event has attributes, it also fills a second list and calls
 * enqueueWriteWithAttributes; otherwise it calls enqueueWrite, in both cases with the shared
 * application context. The only state kept between calls is in the app's preferences.
 * lastShownTime limits the foreground and login events to one per 30 minutes, and
 * pushnote_check_time limits the notification-status event to one per week. Param is Parcelable so
 * these pairs can be written to and read back from a Parcel.
 */
package com.drarivia.sdk.general.logger;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.resources.CareBaseApplication;
import app.member.SessionState;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Every member is static, so callers invoke the log methods directly without an instance. Each
 * call builds its own new ArrayLists, so separate calls never share or mutate the same list; only
 * the preference values written by the throttled methods carry over from one call to the next.
 */
public class EventLogger {
    /**
     * Both statics are set when the class loads, so CareBaseApplication.application must already be
     * set before any method here is first touched.
     */
    public static Context appContext = CareBaseApplication.application.getApplicationContext();
    /**
     * This single editor is shared by logAppForeground and logAppLogin. Both write the same
     * lastShownTime key through it and commit straight away. logPushNotificationStatus does not
     * use it and opens its own editor instead.
     */
    public static SharedPreferences.Editor prefsEditor = CareBaseApplication.application.getPreferences().edit();

    /**
     * One key/value pair of an event. Lists of Params are ordered and allow repeated names, and
     * name or value may hold null when a caller passes null, since neither constructor checks its
     * arguments.
     */
    public static class Param implements Parcelable {
        public String name;
        public String value;

        public Param(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Reads name first and value second, which must stay in the same order writeToParcel
         * writes them; swapping either side would silently exchange the two fields when a Param is
         * read back.
         */
        public Param(Parcel parcel) {
            name = parcel.readString();
            value = parcel.readString();
        }

        @Override
        public int describeContents() {
            // Zero tells Android the flattened form holds no file descriptors, which is true
            // because only two strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The write order here is the contract the Parcel constructor reads back; any new
            // field must be added at the same position in both methods.
            out.writeString(name);
            out.writeString(value);
        }

        /**
         * Android finds this field by its exact name CREATOR when it rebuilds a Param from a
         * Parcel, so it must stay public, static and named this way. It is declared with the raw
         * Creator type, and its two methods still return Param objects.
         */
        public static final Creator CREATOR =
                new Creator() {
                    @Override
                    public Param createFromParcel(Parcel in) {
                        // Delegates to the Parcel constructor, so reading logic lives in one
                        // place.
                        return new Param(in);
                    }

                    @Override
                    public Param[] newArray(int size) {
                        // Gives Android a typed array of the requested size, with every slot null
                        // until it fills them.
                        return new Param[size];
                    }
                };
    }


    /**
     * The same screenName value is sent twice in the attribute list, once under screenName and
     * once under source. The platform attribute is fixed to "android".
     */
    public static void logCarechatScreenOnboarding(String screenName) {
        ArrayList<Param> params = new ArrayList<>();
        // getInstance's result is cast to SessionState before its session id is read. The cast
        // throws ClassCastException if the instance is of another type, and the same pattern
        // repeats in almost every method below.
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "carechatOnboarding"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("screenName", screenName));
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", screenName));
        // The base list and the attribute list are passed as two separate arguments, never merged
        // here; how they are combined is left to EventLoggerService.
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Uses the same base fields and eventName as logCarechatScreenOnboarding, so the two events
     * differ only in their attribute lists. Here the list holds only the verificationCode pair.
     */
    public static void logCarechatVerificationCode(String verificationCode) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "carechatOnboarding"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("verificationCode", verificationCode));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The eventlocation argument is stored under the attribute key className, not eventLocation.
     * This is an Impression event, unlike the onboarding events above, which are Action events.
     */
    public static void logAppReviewSystemAlert(String eventlocation, String ctaClicked, String trigger) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "appReviewSystemAlert"));
        ArrayList<Param> eventParams = new ArrayList<>();
        // The key is className even though the parameter is called eventlocation; readers of the
        // data must look under className.
        eventParams.add(new Param("className", eventlocation));
        eventParams.add(new Param("CTA_CLICKED", ctaClicked));
        eventParams.add(new Param("trigger", trigger));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends at most one appForeground event per 30-minute window, as decided by
     * isAppForegroundDue. When it does send, it records the send time so the next window starts
     * from now.
     */
    public static void logAppForeground() {
        if (isAppForegroundDue()) {
            ArrayList<Param> params = new ArrayList<>();
            // getTimeInMillis gives epoch milliseconds whatever time zone the Calendar carries, so
            // the EST5EDT zone does not change the number stored or compared.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
            long time = calendar.getTimeInMillis();

            // The millisecond time is appended to the session id by string concatenation. For
            // example, a session id "s1" and a time of 5000 give "s15000", and a null session id
            // would give "null5000".
            params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId() + time));
            params.add(new Param("sessionZipCode", ((SessionState) SessionState.getInstance()).getZipcode()));
            params.add(new Param("type", "event"));
            params.add(new Param("eventType", "Action"));
            params.add(new Param("eventName", "appForeground"));
            EventLoggerService.enqueueWrite(appContext, params);

            // Stores the same time used in the session suffix, so isAppForegroundDue measures the
            // next gap from exactly this send.
            prefsEditor.putLong("lastShownTime", time);
            // commit writes synchronously before returning, so a check made right after this call
            // already sees the new lastShownTime.
            prefsEditor.commit();
        }
    }

    /**
     * Shares the lastShownTime key and isAppForegroundDue check with logAppForeground. Either
     * event sent within the window therefore blocks both for the next 30 minutes; only the
     * eventName differs.
     */
    public static void logAppLogin() {
        if (isAppForegroundDue()) {
            ArrayList<Param> params = new ArrayList<>();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
            long time = calendar.getTimeInMillis();

            params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId() + time));
            params.add(new Param("sessionZipCode", ((SessionState) SessionState.getInstance()).getZipcode()));
            params.add(new Param("type", "event"));
            params.add(new Param("eventType", "Action"));
            params.add(new Param("eventName", "appLogin"));
            EventLoggerService.enqueueWrite(appContext, params);

            prefsEditor.putLong("lastShownTime", time);
            prefsEditor.commit();
        }
    }

    /**
     * Returns true when no send time has been stored or when more than 30 minutes have passed
     * since the last one. It only reads preferences; the callers are responsible for writing the
     * new time.
     */
    public static boolean isAppForegroundDue() {
        // A missing key reads as 0, which the final test treats as never sent.
        long oldLastShownTime = CareBaseApplication.application.getPreferences().getLong("lastShownTime", 0);

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
        long currentTimeEST5EDT = calendar.getTimeInMillis();
        // Integer division drops the leftover milliseconds. A gap of 1,801,999 ms gives 1801
        // seconds, and dividing by 60.0 then gives 30.016 minutes.
        long sessionLengthSeconds = (currentTimeEST5EDT - oldLastShownTime) / 1000;
        double sessionLengthMinutes = sessionLengthSeconds / 60.0;
        // Worked cases: a gap of 1,800,000 ms is exactly 30.0 minutes, which is not above 30, so
        // the method returns false. A gap of 1,860,000 ms is 31.0 minutes, so it returns true. A
        // stored value of 0 always returns true.
        return sessionLengthMinutes > 30 || oldLastShownTime == 0;
    }

    /**
     * The attribute list gets exactly one flag. clickPlus true sends logClickPlus="true", and
     * false sends logClickRelease="true"; no pair with the value "false" is ever sent.
     */
    public static void logCalEventAdd(boolean clickPlus) {
        ArrayList<Param> params = new ArrayList<>();

        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "calEventAdd"));
        ArrayList<Param> eventParams = new ArrayList<>();

        if (clickPlus) {
            eventParams.add(new Param("logClickPlus", "true"));
        } else {
            eventParams.add(new Param("logClickRelease", "true"));
        }

        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Takes no arguments and has no attributes, so it uses enqueueWrite with the base list only.
     */
    public static void logCalExtend() {
        ArrayList<Param> params = new ArrayList<>();

        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "calExtend"));

        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * Works like logCalEventAdd: manualEdit true sends logManualEdit="true", and false sends
     * logResize="true".
     */
    public static void logCalEventEdit(boolean manualEdit) {
        ArrayList<Param> params = new ArrayList<>();

        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "calEventEdit"));
        ArrayList<Param> eventParams = new ArrayList<>();

        if (manualEdit) {
            eventParams.add(new Param("logManualEdit", "true"));
        } else {
            eventParams.add(new Param("logResize", "true"));
        }

        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends only the base fields with eventName calDelete and no attribute list.
     */
    public static void logCalDelete() {
        ArrayList<Param> params = new ArrayList<>();

        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "calDelete"));

        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * Identical to logCalDelete except for the eventName calCopy.
     */
    public static void logCalCopy() {
        ArrayList<Param> params = new ArrayList<>();

        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "calCopy"));

        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * The caller's className becomes the eventName itself, so each screen produces its own event
     * name under eventType PageView. A null className sends a null value.
     */
    public static void logPageView (String className) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "PageView"));
        params.add(new Param("eventName", className));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * The caller's source is the only attribute and is stored under the capitalised key "Source";
     * the eventName string is sent exactly as written.
     */
    public static void logPanInsertionMethod(String source) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "ProviderOnboarding_ PAN_Insertion_Method"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("Source", source));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * This credentialing group shares one layout: an Action event, platform "android", and one
     * more attribute whose key and value are both the event name. Only the name changes from
     * method to method.
     */
    public static void logCredentialingKbaPageClick() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingKBAQuestionsPageClick"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingKBAQuestionsPageClick", "SeekerCredentialingKBAQuestionsPageClick"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Despite the word View in the name, the eventType is Action, like the click event above.
     */
    public static void logCredentialingKbaPageView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingKBAQuestionsPageView"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingKBAQuestionsPageView", "SeekerCredentialingKBAQuestionsPageView"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Same layout as the KBA pair, using the legal-info event name.
     */
    public static void logCredentialingLegalPageClick() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingLegalInfoPageClick"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingLegalInfoPageClick", "SeekerCredentialingLegalInfoPageClick"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * View counterpart of the legal-info click, also sent as an Action event.
     */
    public static void logCredentialingLegalPageView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingLegalInfoPageView"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingLegalInfoPageView", "SeekerCredentialingLegalInfoPageView"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Intro click; logCredentialingPageView below builds the same layout from a name passed in.
     */
    public static void logCredentialingIntroPageClick() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingIntroPageClick"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingIntroPageClick", "SeekerCredentialingIntroPageClick"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends the same lists that logSeekerIntroductionViewed produces through
     * logCredentialingPageView.
     */
    public static void logCredentialingIntroPageView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingIntroPageView"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingIntroPageView", "SeekerCredentialingIntroPageView"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * EUC click, same layout as the other credentialing clicks.
     */
    public static void logCredentialingEucPageClick() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingEUCPageClick"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingEUCPageClick", "SeekerCredentialingEUCPageClick"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends the same lists that logEndUserCertificationViewed produces through
     * logCredentialingPageView.
     */
    public static void logCredentialingEucPageView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingEUCPageView"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingEUCPageView", "SeekerCredentialingEUCPageView"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Failure-message view, using the same key-equals-value attribute pattern.
     */
    public static void logCredentialingFailureView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerCredentialingFailureMessageView"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("SeekerCredentialingFailureMessageView", "SeekerCredentialingFailureMessageView"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The caller's originatingSource is stored under Originating_source, with exactly that
     * capitalisation.
     */
    public static void logPersonalInfoView(String originatingSource) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "ProviderOnboarding_PersonalInfoView"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("Originating_source", originatingSource));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Has no attributes, so only the base list is enqueued.
     */
    public static void logBankInfoView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "ProviderOnboarding_BankInfoView"));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * The long jobId is turned into text by concatenating it with an empty string, so 42 becomes
     * "42". eventLocation is fixed to JobScreen and goes in the base list, not the attributes.
     */
    public static void logJobImpression(long jobId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "jobImpression"));
        params.add(new Param("eventLocation", "JobScreen"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("jobId", "" + jobId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Every argument is already a String and passes through unchanged, so the caller chooses how
     * boosted, the costs and actionDateTime are formatted.
     */
    public static void logJobApply(String jobId, String boosted, String costToApply, String costToApplyBoosted, String actionDateTime) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "jobApply"));
        params.add(new Param("eventLocation", "JobScreen"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("jobId", jobId));
        eventParams.add(new Param("boosted", boosted));
        eventParams.add(new Param("costToApply", costToApply));
        eventParams.add(new Param("costToApplyBoosted", costToApplyBoosted));
        eventParams.add(new Param("actionDateTime", actionDateTime));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Adds two more base fields than most events, isSystemGenerated "false" and a creationTime
     * stamp taken on the device when this call runs.
     */
    public static void logCareMatchClick(String jobId, String seekerId, String applicationId, String providerId,
                                         String actionTaken, String currentBucket) {
        ArrayList<Param> params = new ArrayList<>();
        // Formats the current time in the device's default zone and locale. ZZZ produces an offset
        // with no colon, such as "-0500". A new SimpleDateFormat is created on each call rather
        // than shared.
        String creationTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ").format(new Date(System.currentTimeMillis()));
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "CareMatchClick"));
        params.add(new Param("isSystemGenerated", "false"));
        params.add(new Param("creationTime", creationTime));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("jobId", jobId));
        eventParams.add(new Param("seekerId", seekerId));
        eventParams.add(new Param("applicationId", applicationId));
        eventParams.add(new Param("providerId", providerId));
        eventParams.add(new Param("actionTaken", actionTaken));
        eventParams.add(new Param("currentBucket", currentBucket));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends the same lists as logCareMatchClick plus a matchScore attribute; both keep the
     * eventName CareMatchClick.
     */
    public static void logCareMatchClickWithScore(String jobId, String seekerId, String applicationId, String providerId,
                                                  String actionTaken, String currentBucket, double matchScore) {
        ArrayList<Param> params = new ArrayList<>();
        String creationTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ").format(new Date(System.currentTimeMillis()));
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "CareMatchClick"));
        params.add(new Param("isSystemGenerated", "false"));
        params.add(new Param("creationTime", creationTime));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("jobId", jobId));
        eventParams.add(new Param("seekerId", seekerId));
        eventParams.add(new Param("applicationId", applicationId));
        eventParams.add(new Param("providerId", providerId));
        eventParams.add(new Param("actionTaken", actionTaken));
        eventParams.add(new Param("currentBucket", currentBucket));
        // Concatenation uses Double's text form, so 0.5 becomes "0.5", 1 becomes "1.0" and
        // 10,000,000 becomes "1.0E7".
        eventParams.add(new Param("matchScore", "" + matchScore));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Each constant maps to one messageType string inside logP2pMessageAction.
     */
    public enum MessageThreadType {
        SEEKER_TO_SEEKER,
        SEEKER_TO_PROVIDER,
        PROVIDER_TO_PROVIDER
    }
    /**
     * Maps the thread type to its text before any list is filled, so a bad type fails before
     * anything is enqueued. eventLocation is fixed to Messages.
     */
    public static void logP2pMessageAction(boolean isSeekerInitiator, MessageThreadType messageThreadType, String threadId, boolean includesJob) {
        ArrayList<Param> params = new ArrayList<>();
        String messageType;
        // Switching on a null enum throws NullPointerException before any case is tried.
        switch (messageThreadType) {
            case SEEKER_TO_SEEKER:
                messageType = "Seeker-Seeker";
                break;
            case SEEKER_TO_PROVIDER:
                messageType = "Seeker-Provider";
                break;
            case PROVIDER_TO_PROVIDER:
                messageType = "Provider-Provider";
                break;
            // Reached only if a constant is added to MessageThreadType without a matching case
            // here.
            default:
                throw new IllegalArgumentException();
        }
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventLocation", "Messages"));
        params.add(new Param("eventName", "p2pMessageAction"));
        ArrayList<Param> eventParams = new ArrayList<>();
        // Two booleans are encoded in different styles: initiator as "Seeker" or "Provider", and
        // job inclusion as "1" or "0".
        eventParams.add(new Param("initiatedBy", isSeekerInitiator ? "Seeker" : "Provider"));
        eventParams.add(new Param("messageType", messageType));
        eventParams.add(new Param("threadId", threadId));
        eventParams.add(new Param("jobIncluded", includesJob ? "1" : "0"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Each constant maps to one actionType string inside logMessageAction.
     */
    public enum MessageAction {
        FAVORITE,
        SAY_NO_THANKS,
        DELETE,
        JOB_DRILL_DOWN,
        SCHEDULE
    }
    /**
     * Resolves the action text first, then sends a messageActionTaken Action event with
     * eventLocation Messages.
     */
    public static void logMessageAction(MessageAction messageAction, boolean providerCareMatch) {
        ArrayList<Param> params = new ArrayList<>();
        String actionType;
        switch (messageAction) {
            case FAVORITE:
                actionType = "favorite";
                break;
            case SAY_NO_THANKS:
                actionType = "sayNoThanks";
                break;
            case DELETE:
                actionType = "delete";
                break;
            case JOB_DRILL_DOWN:
                actionType = "jobDrilldown";
                break;
            case SCHEDULE:
                actionType = "schedule";
                break;
            default:
                // Reached only if a MessageAction constant has no case above; a null action has
                // already thrown NullPointerException at the switch.
                throw new IllegalArgumentException();
        }
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventLocation", "Messages"));
        params.add(new Param("eventName", "messageActionTaken"));
        // This boolean is sent as "Y" or "N", which differs from the "true"/"false" and "1"/"0"
        // styles used elsewhere in this class.
        String providerCareMatchString = providerCareMatch ? "Y" : "N";
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("actionType", actionType));
        eventParams.add(new Param("providerCareMatch", providerCareMatchString));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * This disclosure group all sets source to providerRecurringBGCLogin and repeats the event
     * name as both key and value. The view events use eventType PageView.
     */
    public static void logAreYouSureDisclosureView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "PageView"));
        params.add(new Param("eventName", "viewAreYouSureDisclosure"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("viewAreYouSureDisclosure", "viewAreYouSureDisclosure"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * CA variant of the disclosure view, with the same layout and a different event name.
     */
    public static void logAreYouSureCaDisclosureView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "PageView"));
        params.add(new Param("eventName", "viewAreYouSureCADisclosure"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("viewAreYouSureCADisclosure", "viewAreYouSureCADisclosure"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Feed-disclosure view, again a PageView event with the fixed source.
     */
    public static void logFeedDisclosureView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "PageView"));
        params.add(new Param("eventName", "viewFeedDisclosure"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("viewFeedDisclosure", "viewFeedDisclosure"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * CA feed-disclosure view, with the same fixed source and PageView type.
     */
    public static void logCaFeedDisclosureView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "PageView"));
        params.add(new Param("eventName", "viewCAFeedDisclosure"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("viewCAFeedDisclosure", "viewCAFeedDisclosure"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The exit and submit events in this group use eventType Action instead of PageView.
     */
    public static void logExitFedDisclosure() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "exitFedDisclosure"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("exitFedDisclosure", "exitFedDisclosure"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }
    /**
     * Exit after the CA form, sent as an Action event with the same fixed source.
     */
    public static void logExitCaFedSubmitted() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "exitCAFedSubmitted"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("exitCAFedSubmitted", "exitCAFedSubmitted"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Consent submission, sent as an Action event with the same layout.
     */
    public static void logFedConsentSubmitted() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "fedConsentSubmitted"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("fedConsentSubmitted", "fedConsentSubmitted"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * CA consent submission; only the event name differs from logFedConsentSubmitted.
     */
    public static void logCaFedConsentSubmitted() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "caFedConsentSubmitted"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("source", "providerRecurringBGCLogin"));
        eventParams.add(new Param("caFedConsentSubmitted", "caFedConsentSubmitted"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The error text goes in as given, under the snake_case key error_details.
     */
    public static void logStripeDebitCardValidationErrors(String errorDetails) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "stripe-provider-debit-card-validation-errors"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("error_details", errorDetails));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Both ids are converted with String.valueOf, so 123 becomes "123". Note the key
     * providerMemberID ends in a capital ID.
     */
    public static void logProviderBonusReceived(long providerMemberId, long paymentTransferId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "providerReceivedBonus"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("providerMemberID", String.valueOf(providerMemberId)));
        eventParams.add(new Param("paymentTransferId", String.valueOf(paymentTransferId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends the raw payload string as an attribute, with platform "android", as an Impression
     * event.
     */
    public static void logMalformedPushNote(String payload){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "malformedPushNote"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("payload", payload));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Turns the quizlet id into text by concatenation and stores it under member_quizlet_id.
     */
    public static void logBtgQuizletViews(long memberQuizletId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "SeekerBTGQuizlet_Views"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("member_quizlet_id", "" + memberQuizletId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Only questionId and ctaClicked reach the attribute list, and quizlet_id is always "BTG2".
     */
    public static void logBtgQuizletAnswer(long memberQuizletQuestionId, String questionId, String ctaClicked) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerBTGQuizlet"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("quizlet_id", "BTG2"));
        // questionId is already a String. Concatenating it with "" keeps it unchanged, except that
        // null becomes the text "null".
        eventParams.add(new Param("quizlet_question_id", "" + questionId));
        // toUpperCase uses the default locale and throws NullPointerException if ctaClicked is
        // null, which happens before anything is enqueued.
        eventParams.add(new Param("cta_clicked", ctaClicked.toUpperCase()));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends sitterId and source with quizlet_id fixed to "BTG2". eventLocation QuizletScreen goes
     * in the base list; memberQuizletId is not added to any list.
     */
    public static void logBtgQuizletImpression(long memberQuizletId, long sitterId, String source) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "SeekerBTGQuizlet_Impression"));
        params.add(new Param("eventLocation", "QuizletScreen"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("quizlet_id", "BTG2"));
        eventParams.add(new Param("sitter_id", "" + sitterId));
        eventParams.add(new Param("source", source));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * sitterId is stored under requested_from_id, the same key logPaymentRequest uses for a
     * provider id.
     */
    public static void logBtgQuizletRequest(long sitterId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "SeekerBTGQuizlet_Request"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("requested_from_id", "" + sitterId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends the enum's wire value, not its constant name, so VIDEO_CALL goes out as
     * "instantVideoCall". A null contactType throws NullPointerException.
     */
    public static void logContactClick(ContactType contactType, long recipientId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "clickToContact"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("actionName", contactType.value));
        eventParams.add(new Param("recipientId", "" + recipientId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The value field holds the text sent as actionName; the constant names are used only in Java
     * code.
     */
    public enum ContactType {
        CALL("call"),
        TEXT("text"),
        VIDEO_CALL("instantVideoCall");

        public String value;
        ContactType(String value) {
            this.value = value;
        }
    }

    /**
     * Each constant carries the actionName text that logBookingActionTaken sends. Renaming a
     * constant leaves the sent text unchanged, but editing a value changes the data downstream.
     */
    public enum BookingAction {
        ON_MY_WAY("onMyWay"),
        RUNNING_LATE("runningLate"),
        NEED_TO_CANCEL("needToCancel"),
        EXTEND_HOURS("extendHours"),
        GET_PAID("getPaid"),
        ACCEPT_PAYMENTS("acceptPayments"),
        ASK_FOR_REVIEWS("askForReviews"),
        NEXT_STEPS("nextSteps"),
        PAY_PROVIDER("payProvider"),
        REVIEW_PROVIDER("reviewProvider"),
        VIEW_PAYMENT_RECEIPT("viewPaymentReceipt"),
        GET_APP("getApp"),
        SUBMIT_INVOICE("submitInvoice"),
        SUBMIT_FEEDBACK("submitFeedback"),
        START_SEARCH("startSearch"),
        UPDATE_CALENDAR("updateCalendar"),
        BOOK_NOW("bookNow");

        public String value;
        BookingAction(String value) {
            this.value = value;
        }
    }

    /**
     * Sends only the action's value under actionName; a null action throws NullPointerException
     * when its value is read.
     */
    public static void logBookingActionTaken(BookingAction actionTaken) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "bookingInProgressActionTaken"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("actionName", actionTaken.value));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The value field is the text sent as actionType by logProviderProfileAction.
     */
    public enum ProviderProfileAction {
        MESSAGE("message"),
        SCHEDULE("schedule"),
        PAY("pay"),
        REVIEW("review");

        public String value;
        ProviderProfileAction(String value) {
            this.value = value;
        }
    }

    /**
     * Sends the action's value under actionType, with eventName providerProfileActionTaken.
     */
    public static void logProviderProfileAction(ProviderProfileAction providerProfileAction) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "providerProfileActionTaken"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("actionType", providerProfileAction.value));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * eventType is the lowercase-first "pageView", sent exactly as written, like
     * logHomepayLandingView. The caller's source becomes the base-level eventLocation.
     */
    public static void logSeekerInboxView(String source, long jobId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "pageView"));
        params.add(new Param("eventName", "showSeekerInbox"));
        params.add(new Param("eventLocation", source));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("JobId", "" + jobId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The caller's eventLocation is stored under the attribute key requestOrigin, not in the base
     * list.
     */
    public static void logRequestPaymentInitiated(String eventLocation){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "initiateRequestPayment"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("requestOrigin", eventLocation));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Same shape as logRequestPaymentInitiated, with the eventName initiateSendPayment.
     */
    public static void logSendPaymentInitiated(String eventLocation){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "initiateSendPayment"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("requestOrigin", eventLocation));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * String.valueOf turns the boolean into "true" or "false"; source and ctaClicked pass through
     * unchanged.
     */
    public static void logSeekerPaymentsSmsOptIn(String source, boolean existingNumberDisplayed, String ctaClicked){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "seekerPaymentsSMSOptIn"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("source", source));
        eventParams.add(new Param("existingNumberDisplayed", String.valueOf(existingNumberDisplayed)));
        eventParams.add(new Param("CTAClicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Records only the button clicked, under the key CTAClicked.
     */
    public static void logProviderSmsPing(String ctaClicked) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "providerSMSping"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("CTAClicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Both member ids are converted with String.valueOf and stored under keys ending in a capital
     * ID.
     */
    public static void logSeekerDeclinedRequest(long providerMemberId, long seekerMemberId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "seekerDeclinedRequest"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("providerMemberID", String.valueOf(providerMemberId)));
        eventParams.add(new Param("seekerMemberID", String.valueOf(seekerMemberId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Impression event whose only attribute is SeekerID.
     */
    public static void logSeekerViewsNoFacepile(long seekerMemberId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "seekerViewsNoFacepile"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("SeekerID", String.valueOf(seekerMemberId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Provider counterpart of logSeekerViewsNoFacepile, with ProviderID as the attribute key.
     */
    public static void logProviderViewsNoFacepile(long providerMemberId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "providerViewsNoFacepile"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("ProviderID", String.valueOf(providerMemberId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * pageName is stored under the key page, and ctaClicked under CTA_Clicked.
     */
    public static void logPetcareEnrollmentCta(String pageName, String ctaClicked) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "AppPetcareProviderEnrollmentCTA"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("page", pageName));
        eventParams.add(new Param("CTA_Clicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Has no attributes; eventLocation providerMerchandise goes in the base list, which is sent
     * with enqueueWrite.
     */
    public static void logProviderJobInterestsPageView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "PageView"));
        params.add(new Param("eventName", "ProviderAddEditJobInterests"));
        params.add(new Param("eventLocation", "providerMerchandise"));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * The base list here has no session pair, so this event reaches the service without a session
     * id; member_type is fixed to "Seeker".
     */
    public static void logSeekerAccountCreated() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "Complete_Seeker_Account_Creation"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("member_type", "Seeker"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * This payment-screen group uses a lowercase "action" eventType, sent exactly as written, and
     * converts the id with String.valueOf.
     */
    public static void logConfirmRequestPaymentScreen(long providerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "action"));
        params.add(new Param("eventName", "confirmRequestPaymentScreen"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("ProviderID", String.valueOf(providerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Confirm-payment counterpart keyed by SeekerID.
     */
    public static void logConfirmPaymentScreen(long seekerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "action"));
        params.add(new Param("eventName", "confirmPaymentScreen"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("SeekerID", String.valueOf(seekerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sent when the card is updated, keyed by SeekerID.
     */
    public static void logUpdateCreditCard(long seekerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "action"));
        params.add(new Param("eventName", "updateCreditCard"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("SeekerID", String.valueOf(seekerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * CTA event on the payment screen, keyed by SeekerID.
     */
    public static void logCtaPaymentScreen(long seekerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "action"));
        params.add(new Param("eventName", "ctaPaymentScreen"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("SeekerID", String.valueOf(seekerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * CTA event on the request-payment screen, keyed by ProviderID.
     */
    public static void logCtaRequestPaymentScreen(long providerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "action"));
        params.add(new Param("eventName", "ctaRequestPaymentScreen"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("ProviderID", String.valueOf(providerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Puts an empty eventAttributes pair and the caller's eventLocation straight into the base
     * list, and sends with enqueueWrite instead of a separate attribute list.
     */
    public static void logFacebookConnectAction(String eventLocation) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "facebookConnectAction"));
        params.add(new Param("eventLocation", eventLocation));
        params.add(new Param("eventAttributes", ""));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * The caller's className becomes an attribute under a fixed eventName, unlike logPageView,
     * which uses it as the eventName.
     */
    public static void logScreenImpression(String className) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "screenImpression"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("className", className));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * This group of pay-screen impressions differs only in eventName and in whether the id is
     * keyed SeekerID or ProviderID.
     */
    public static void logPayScreenEmptyView(long seekerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "viewPayScreenEmpty"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("SeekerID", String.valueOf(seekerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Filled-state counterpart of logPayScreenEmptyView.
     */
    public static void logPayScreenFilledView(long seekerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "viewPayScreenFilled"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("SeekerID", String.valueOf(seekerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Impression of the card-update screen, keyed by SeekerID.
     */
    public static void logUpdateCreditCardView(long seekerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "viewUpdateCreditCard"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("SeekerID", String.valueOf(seekerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Provider-side empty view, keyed by ProviderID.
     */
    public static void logRequestPaymentScreenEmptyView(long providerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "viewRequestPaymentScreenEmpty"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("ProviderID", String.valueOf(providerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Provider-side filled view, keyed by ProviderID.
     */
    public static void logRequestPaymentScreenFilledView(long providerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "viewRequestPaymentScreenFilled"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("ProviderID", String.valueOf(providerId)));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * messageId is passed through as message_id, with platform "android".
     */
    public static void logMediaGallerySend(String messageId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "MESSAGINGMEDIA_GALLERYSEND"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("message_id", messageId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * providerId is concatenated to text and stored under requested_from_id.
     */
    public static void logPaymentRequest(long providerId) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "PAYMENTCENTER_PAYMENT_REQUEST"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("requested_from_id", "" + providerId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The caller picks the eventName, so this one method can record an impression for any entry
     * point.
     */
    public static void logEntryPointImpression(String eventName, String entryPoint) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", eventName));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("entry_point", entryPoint));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The two booleans become "true" or "false" through String.valueOf; the two strings pass
     * through unchanged.
     */
    public static void logSubscriptionOffered(boolean hasPhoto, String primaryValueProposition, boolean personalized,
                                              String userFlow) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "PageView"));
        params.add(new Param("eventName", "SubscriptionOffered"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("has_photo", String.valueOf(hasPhoto)));
        eventParams.add(new Param("primary_value_proposition", primaryValueProposition));
        eventParams.add(new Param("personalized", String.valueOf(personalized)));
        eventParams.add(new Param("user_flow", userFlow));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * eventType uses the lowercase-first "pageView" and there are no attributes.
     */
    public static void logHomepayLandingView() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "pageView"));
        params.add(new Param("eventName", "homepayLandingPageView"));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * Action counterpart of logHomepayLandingView, also with no attributes.
     */
    public static void logHomepayLandingCall() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "homepayLandingPageCall"));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * fromCamera true is sent as captureType "Record", and false as "File".
     */
    public static void logVideoUploadAttempt(boolean fromCamera) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "videoUploadAttempt"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("captureType", fromCamera ? "Record" : "File"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Like logFacebookConnectAction, it puts an empty eventAttributes pair in the base list and
     * uses enqueueWrite.
     */
    public static void logVideoUploadSuccess() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "videoUploadSuccess"));
        params.add(new Param("eventAttributes", ""));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * logVideoUploadFailure maps each constant to its own failureReason text.
     */
    public enum VideoUploadFailureReason {
        USER_CANCEL,
        VALIDATION_ERROR,
        NETWORK_ERROR,
        OTHER
    }
    /**
     * Resolves the reason text first, so a null reason throws NullPointerException before any list
     * is built.
     */
    public static void logVideoUploadFailure(VideoUploadFailureReason reason) {
        final String reasonString;
        switch (reason) {
            case USER_CANCEL: reasonString = "userCancel"; break;
            case VALIDATION_ERROR: reasonString = "validationError"; break;
            case NETWORK_ERROR: reasonString = "networkError"; break;
            case OTHER: reasonString = "other"; break;
            // Reached only if a constant is added to VideoUploadFailureReason without a case here.
            default: throw new IllegalArgumentException();
        }

        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "videoUploadFailure"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("failureReason", reasonString));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Both ints are concatenated to plain decimal text, so 90 seconds is sent as watchTime "90".
     */
    public static void logVideoWatch(int providerId, int seconds) {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "videoWatch"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("providerID", "" + providerId));
        eventParams.add(new Param("watchTime", "" + seconds));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Sends only the base fields with eventName ReviewRequestNMtext.
     */
    public static void logReviewRequestNmText() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "ReviewRequestNMtext"));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * Email counterpart of logReviewRequestNmText.
     */
    public static void logReviewRequestNmEmail() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "ReviewRequestNMemail"));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * Impression of the review centre with no attributes.
     */
    public static void logReviewCenterImpression() {
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "reviewCenter"));
        EventLoggerService.enqueueWrite(appContext, params);
    }

    /**
     * Sends the caller's ctaClicked under the key cta_clicked.
     */
    public static void logPostmatchMenu(String ctaClicked){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "POSTMATCH_MENU"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Same shape as logPostmatchMenu, with a different eventName.
     */
    public static void logPostmatchGuidedOnboarding(String ctaClicked){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "POSTMATCH_GUIDED_ONBOARDING"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * user_device is fixed to "Android App" rather than the "android" platform value used in other
     * events.
     */
    public static void logPostmatchTutorialView(String source){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "POSTMATCH_TUTORIAL_VIEWS"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("user_device", "Android App"));
        eventParams.add(new Param("source", source));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The base list holds only eventName, with no session, type or eventType pairs; the attribute
     * list holds the caller's ctaClicked.
     */
    public static void logPostmatchNotesAdds(String ctaClicked){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("eventName", "POSTMATCH_NOTES_ADDS"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * A null source is replaced with "Post Match Menu" before any list is built, so this event
     * never sends a null source.
     */
    public static void logPostmatchNotesView(long noteListId, String source){
        ArrayList<Param> params = new ArrayList<>();
        if(source == null)
            source = "Post Match Menu";
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "POSTMATCH_NOTES_VIEWS"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("note_list_id", "" + noteListId));
        eventParams.add(new Param("user_device", "Android App"));
        eventParams.add(new Param("source", source));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Takes no input; cta_clicked is always "provider_reply".
     */
    public static void logPostmatchNotesClicks(){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "POSTMATCH_NOTES_CLICKS"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", "provider_reply"));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The quizlet id is concatenated to text, while screen and ctaClicked pass through unchanged.
     */
    public static void logPostmatchPrehireClick(long memberQuizletId, String screen, String ctaClicked){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "POSTMATCH_PREHIRE_CLICKS"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("member_quizlet_id", "" + memberQuizletId));
        eventParams.add(new Param("screen", screen));
        eventParams.add(new Param("cta_clicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Records the caller's state text as the only attribute of a schedule impression.
     */
    public static void logBookingBarsImpression(String state){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "TIMETRACKING_SCHEDULE_IMPRESSION"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("state", state));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * The timesheet id is concatenated to text under member_time_sheet_id, with platform
     * "android".
     */
    public static void logTimesheetView(long memberTimesheetId){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Impression"));
        params.add(new Param("eventName", "TIMETRACKING_TIMESHEET_VIEWS"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        eventParams.add(new Param("member_time_sheet_id", "" + memberTimesheetId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * cta_clicked is fixed to "plus_minus_edit", which marks this as the timesheet edit path.
     */
    public static void logTimeChangeTimesheet(long memberTimesheetScheduleId){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "TIMETRACKING_TIMECHANGE_TIMESHEET"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", "plus_minus_edit"));
        eventParams.add(new Param("member_time_sheet_schedule_id", "" + memberTimesheetScheduleId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * cta_clicked is fixed to "slider_edit", which marks this as the schedule edit path.
     */
    public static void logTimeChangeScheduleEdit(long memberScheduleId){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "TIMETRACKING_TIMECHANGE_SCHEDULE"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", "slider_edit"));
        eventParams.add(new Param("member_schedule_id", "" + memberScheduleId));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Records the onboarding button clicked under cta_clicked.
     */
    public static void logTimeTrackingOnboardingFlow(String ctaClicked){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "TIMETRACKING_ONBOARDING_FLOW"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /**
     * Same shape as logTimeTrackingOnboardingFlow, with the eventName TIMETRACKING_CLICKS.
     */
    public static void logTimeTrackingClick(String ctaClicked){
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", "TIMETRACKING_CLICKS"));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("cta_clicked", ctaClicked));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    //PushNote Status
    public static void logPushNotificationStatus() {
        // Sends at most one pushNotificationStatus event per week. It reports whether the system
        // allows this app to post notifications, then stores the check time.
        SharedPreferences prefs = CareBaseApplication.application.getPreferences();
        // A missing key reads as 0, which forces a check on the first run.
        long oldCheckTime = prefs.getLong("pushnote_check_time", 0L);

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
        long currentTimeEST5EDT = calendar.getTimeInMillis();
        long sessionLengthSeconds = (currentTimeEST5EDT - oldCheckTime) / 1000;
        // 604800 is 7 × 24 × 3600 seconds. A gap of exactly 604,800,000 ms is not greater than the
        // limit and so does not trigger a check; 604,801,000 ms does.
        boolean isOlderThanOneWeek = sessionLengthSeconds > 604800;


        if (isOlderThanOneWeek || oldCheckTime == 0L){

            ArrayList<Param> params = new ArrayList<>();

            String sessionID = ((SessionState) SessionState.getInstance()).getSessionId();
            params.add(new Param("session", sessionID));
            params.add(new Param("type", "event"));
            params.add(new Param("eventType", "Action"));
            params.add(new Param("eventName", "pushNotificationStatus"));

            ArrayList<Param> eventParams = new ArrayList<>();


            // Starts as true, so devices below KitKat, and any failed reflection lookup, report
            // notifications as enabled.
            boolean isActive = true;
            // The whole AppOps lookup runs only from KitKat onward; older versions skip it and
            // keep the true default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //KitKat and newer
                // The app-ops service answers whether an operation is allowed for a given uid and
                // package.
                AppOpsManager manager = (AppOpsManager) CareBaseApplication.application.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);

                ApplicationInfo appInfo = CareBaseApplication.application.getApplicationContext().getApplicationInfo();
                String pkg = CareBaseApplication.application.getApplicationContext().getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;
                try {
                    // Looking the class up by its own name yields AppOpsManager again; the
                    // reflective calls that follow fail with the checked exceptions caught below
                    // when a member is absent.
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    // checkOpNoThrow takes an op code, a uid and a package name, and returns a
                    // mode int instead of throwing when the operation is denied.
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    // OP_POST_NOTIFICATION holds the op code for posting notifications and is read
                    // reflectively.
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                    // For a static field, Field.get ignores its argument, so passing Integer.class
                    // simply reads the class-level value.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    // The app counts as active only when the mode is exactly MODE_ALLOWED; any
                    // other mode gives false.
                    isActive = ((int) checkOpNoThrowMethod.invoke(manager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

                } catch (ClassNotFoundException e) {
                    // Each caught lookup or invoke failure only prints a stack trace and leaves
                    // isActive at its earlier value, so the event is still sent.
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

            // Boolean.toString sends the result as "true" or "false".
            String pushNotification = Boolean.toString(isActive);
            eventParams.add(new Param("pushNotification", pushNotification));

            // The event is enqueued before the check time is saved, so a failure while saving
            // still leaves the event queued.
            EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);

            //Update the check time
            calendar = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
            long time = calendar.getTimeInMillis();
            // Writes through a fresh editor, not the shared prefsEditor, and commit saves
            // synchronously, so the weekly window restarts from this moment.
            CareBaseApplication.application.getPreferences().edit().putLong("pushnote_check_time", time).commit();
        }
    }

    public static void logSeekerIntroductionViewed() {
        // Produces the same lists as logCredentialingIntroPageView, built through the shared
        // helper.
        logCredentialingPageView("SeekerCredentialingIntroPageView");
    }

    public static void logEndUserCertificationViewed() {
        // Produces the same lists as logCredentialingEucPageView.
        logCredentialingPageView("SeekerCredentialingEUCPageView");
    }

    /** A seeker's background check page was seen, sent as the credentialing page events above are. */
    private static void logCredentialingPageView(String eventName) {
        // Builds the standard credentialing layout from one name: an Action event with platform
        // "android". Every public method that delegates here differs only in the name it passes.
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("session", ((SessionState) SessionState.getInstance()).getSessionId()));
        params.add(new Param("type", "event"));
        params.add(new Param("eventType", "Action"));
        params.add(new Param("eventName", eventName));
        ArrayList<Param> eventParams = new ArrayList<>();
        eventParams.add(new Param("platform", "android"));
        // The name doubles as the attribute key and value, matching the hand-written credentialing
        // methods above.
        eventParams.add(new Param(eventName, eventName));
        EventLoggerService.enqueueWriteWithAttributes(appContext, params, eventParams);
    }

    /** The background check disclosures seen, signed and left, sent as the credentialing page events are. */
    public static void logFederalDisclosureShown() {
        // Sent through the credentialing helper, so it is an Action event rather than the PageView
        // used by logFeedDisclosureView.
        logCredentialingPageView("viewFederalDisclosure");
    }

    public static void logFederalDisclosureAccepted() {
        // Acceptance of the federal disclosure, sent through the same helper.
        logCredentialingPageView("acceptFederalDisclosure");
    }

    public static void logFederalDisclosureExit() {
        // Exit from the federal disclosure; its event name differs from logExitFedDisclosure.
        logCredentialingPageView("exitFederalDisclosure");
    }

    public static void logCaliforniaDisclosureShown() {
        // California disclosure view, sent as an Action event through the helper.
        logCredentialingPageView("viewCaliforniaDisclosure");
    }

    public static void logCaliforniaDisclosureAccepted() {
        // Acceptance of the California disclosure, sent through the same helper.
        logCredentialingPageView("acceptCaliforniaDisclosure");
    }

    public static void logCaliforniaDisclosureExit() {
        // Exit from the California disclosure, sent through the same helper.
        logCredentialingPageView("exitCaliforniaDisclosure");
    }

    public static void logStateDisclosureExit() {
        // Exit from the state disclosure, using the same helper and attribute layout.
        logCredentialingPageView("exitStateDisclosure");
    }
}
