/*
 * Wraps a prompt policy value (a NotificationItem). It is either parsed from a JSON object's
 * "type" field or given directly. When the policy was parsed, the source JSON is kept and counts
 * in equality.
 */
package app.attributes2;

import androidx.core.util.ObjectsCompat;

import org.json.JSONObject;

public final class PromptPolicy {
    public final NotificationItem policy;
    public final JSONObject json;

    /**
     * Only the exact string "immediate" gives IMMEDIATE. "never", a missing key and any other
     * value give NEVER, so an unknown type never fails construction. Matching is case-sensitive:
     * "Immediate" gives NEVER.
     */
    public PromptPolicy(JSONObject jSONObject) {
        NotificationItem cancelWhenExpired;

        this.json = jSONObject;
        String optString = jSONObject.optString("type");
        optString.getClass();
        switch (optString) {
            case "never":
                cancelWhenExpired = NotificationItem.NEVER;
                break;
            case "immediate":
                cancelWhenExpired = NotificationItem.IMMEDIATE;
                break;
            default:
                cancelWhenExpired = NotificationItem.NEVER;
                break;
        }
        this.policy = cancelWhenExpired;
    }

    /**
     * Leaves json null, so only the policy tells such instances apart.
     */
    public PromptPolicy(NotificationItem notificationItem) {
        this.json = null;
        this.policy = notificationItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PromptPolicy)) {
            return false;
        }
        // Equality and hashing use both json and policy. Instances built from a NotificationItem
        // all have json null and compare equal only when their policies match.
        return ObjectsCompat.equals(this.json, ((PromptPolicy) obj).json)
                && ObjectsCompat.equals(this.policy, ((PromptPolicy) obj).policy);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always produce equal
        // hash codes.
        return ObjectsCompat.hash(this.json, this.policy);
    }
}
