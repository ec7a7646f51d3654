/*
 * Reads a member's free-gated state from a server JSON object: whether they are currently
 * free-gated and which enrollment entry applies.
 */
package app.member;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.resources.CareBaseApplication;

public final class FreeGatedStatus implements Serializable {
    public final EnrollmentEntry entry;
    public final boolean freeGated;

    public FreeGatedStatus(JSONObject json) {
        this.freeGated = json.optBoolean("isCurrentlyFreeGated", false);
        String entryValue = json.optString("enrollmentEntry");
        // A missing, empty or literal "null" entry maps to NONE. Any other text must match an
        // EnrollmentEntry constant name exactly, or valueOf throws IllegalArgumentException.
        if (TextUtils.isEmpty(entryValue) || entryValue.equalsIgnoreCase("null")) {
            this.entry = EnrollmentEntry.NONE;
        } else {
            this.entry = EnrollmentEntry.valueOf(entryValue);
        }
        json.optBoolean("hasAcceptanceDisclosure", false);
        json.optBoolean("hasValidBackgroundCheck", false);
        SessionState sessionState = (SessionState) SessionState.getInstance();
        sessionState.getClass();
        CareBaseApplication.application.getClass();
        CareBaseApplication.getPreferences().getBoolean("freeGatedProvider" + sessionState.getMemberId(), false);
    }
}
