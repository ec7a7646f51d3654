/*
 * Handles alarm broadcasts keyed by the int extra AlarmExpiryType. Value 2001 raises the
 * booking-safety popup flag and 2002 raises the disclaimer-agreement flag; each is set on the
 * shared SessionState singleton and also written to preferences, so it outlasts the process. Any
 * other value, including a missing extra that reads as 0, does nothing.
 */
package com.drarivia.sdk.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs.PreferencesHelper;

import app.resources.CareBaseApplication;

import app.member.SessionState;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        int alarmType = intent.getIntExtra("AlarmExpiryType", 0);

        switch (alarmType) {
            case 2001:

                SessionState sessionState = (SessionState) SessionState.getInstance();
                sessionState.showBookingSafetyPopup = true;

                SharedPreferences.Editor sharedPreferences = PreferencesHelper.getEditor(CareBaseApplication.application);
                sharedPreferences.putBoolean("session.showBooki" +
                        " ngSafetyPopup", sessionState.showBookingSafetyPopup);
                // apply writes in the background, so the in-memory flag set above is what is
                // visible immediately.
                sharedPreferences.apply();

                break;

            case 2002:

                SessionState sessionState1 = (SessionState) SessionState.getInstance();
                sessionState1.showDisclaimerAgreement = true;
                SharedPreferences.Editor sharedPreferences1 = PreferencesHelper.getEditor(CareBaseApplication.application);
                // The key ends with the member id, so member 42 gives
                // session.showdisclaimerAgreement_42 and each member keeps their own flag.
                sharedPreferences1.putBoolean("session.showdisclaimerAgreement_" + sessionState1.memberId, sessionState1.showDisclaimerAgreement);
                sharedPreferences1.apply();
                break;
        }
    }
}
