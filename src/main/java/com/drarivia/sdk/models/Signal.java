/*
 * Immutable record of one signal message: its name, its numeric id, and the optional "data" values
 * for group name, care credits and bonus payment. The SIGNAL_ constants hold known signal names as
 * plain strings, and the constructor stores whatever name arrives without checking it against
 * them.
 */
package com.drarivia.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Signal {

    public final static String  SIGNAL_HIRE_PROVIDER            = "HIRE_PROVIDER";
    public final static String  SIGNAL_HAS_BEEN_HIRED           = "HAS_BEEN_HIRED";
    public final static String  SIGNAL_PAYMENT_REQUESTED        = "PAYMENT_REQUESTED";
    public final static String  SIGNAL_PROVIDER_NOT_PAID        = "PROVIDER_NOT_PAID";
    public final static String  SIGNAL_PAY_PROVIDER             = "PAY_PROVIDER";
    public final static String  SIGNAL_PAY_PROVIDER_CC          = "PAY_PROVIDER_CC";
    public final static String  SIGNAL_REQUEST_PAYMENT          = "REQUEST_PAYMENT";
    public final static String  SIGNAL_PROVIDER_PAID            = "PROVIDER_PAID";
    public final static String  SIGNAL_NOT_YET_HIRED            = "NOT_YET_HIRED";
    public final static String  SIGNAL_PROVIDER_HIRED           = "PROVIDER_HIRED";
    public final static String  SIGNAL_NOT_HIRED                = "NOT_HIRED";
    public final String         mSignal;
    public final int            mSignalId;
    public final String         mWpsGroupName;
    public final int            mAvailableCareCredits;
    public final int            mBonusPayment;


    public Signal(JSONObject signal) throws JSONException {
        // "signal" and "signalId" are required: getString and getInt throw JSONException when
        // either is missing or cannot be converted.
        this.mSignal = signal.getString("signal");
        this.mSignalId = signal.getInt("signalId");
        // Every final field must be assigned on both branches. Without a "data" object the fields
        // become "", 0 and 0; with one, any key missing inside it gets the same defaults from the
        // opt lookups.
        if (signal.optJSONObject("data") != null) {
            this.mWpsGroupName = signal.optJSONObject("data").optString("wpsGroupName");
            this.mAvailableCareCredits = signal.optJSONObject("data").optInt("availableCareCredits");
            this.mBonusPayment = signal.optJSONObject("data").optInt("bonusPayment");
        }
        else {
            this.mWpsGroupName = "";
            this.mAvailableCareCredits = 0;
            this.mBonusPayment = 0;
        }
    }

}
