/*
 * Attachment built from content.careChat, holding up to two CareChat actions.
 */
package com.drarivia.sdk.models;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CareChatAttachment extends Attachment {
    public CareChatActionObject mPrimaryAction;
    public CareChatActionObject mSecondaryAction;

    private String[] masPhoneNumbers;

    public CareChatAttachment(JSONObject json) throws JSONException {
        super(json);

        // Both content and content.careChat are required, and getJSONObject throws JSONException
        // when either is missing.
        JSONObject contentJSON = json.getJSONObject("content");
        JSONObject careChatJsonObject = contentJSON.getJSONObject("careChat");

        // Each action is built only when its label key exists; otherwise its field stays null.
        if (careChatJsonObject.has("primaryLabel")) {
            this.debug("Primary Label Present ");
            this.mPrimaryAction = new CareChatActionObject(careChatJsonObject, 0);
        }
        if (careChatJsonObject.has("secondaryLabel")) {
            this.debug("Secondarylabel Label Present ");
            this.mSecondaryAction = new CareChatActionObject(careChatJsonObject, 1);
        }
    }

    private void debug(String message) {
        Log.v("CareChat = ", message);
    }

    public String[] getNumbers() {
        return masPhoneNumbers;
    }
}
