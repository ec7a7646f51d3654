package permissions;

import org.json.JSONObject;

/**
 * What the member may do with a profile or job (message, book, review, ...), as the
 * "interactionPermissions" object of the answer gives it; built empty when the answer has none.
 */
public final class InteractionPermissions {
    public final JSONObject values;

    public InteractionPermissions(JSONObject values) {
        this.values = values;
    }

    public InteractionPermissions() {
        this(new JSONObject());
    }
}
