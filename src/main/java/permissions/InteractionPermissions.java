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

    /** One permission as the answer spells it; toValue gives it back as it came, for storing the object again. */
    public static final class Permission {
        public final String value;

        public Permission(String value) {
            this.value = value;
        }

        public String toValue() {
            return value;
        }
    }

    private Permission permission(String name) {
        return new Permission(values == null ? "" : values.optString(name));
    }

    public Permission getCreateMessageThread() {
        return permission("createMessageThread");
    }

    public Permission getViewMessageThread() {
        return permission("viewMessageThread");
    }

    public Permission getReplyToMessageThread() {
        return permission("replyToMessageThread");
    }

    public Permission getBookInterviews() {
        return permission("bookInterviews");
    }

    public Permission getBookJobs() {
        return permission("bookJobs");
    }

    public Permission getViewProviderReviews() {
        return permission("viewProviderReviews");
    }

    public Permission getWriteProviderReview() {
        return permission("writeProviderReview");
    }

    public Permission getBuyBackgroundChecks() {
        return permission("buyBackgroundChecks");
    }

    public Permission getCareChat() {
        return permission("careChat");
    }

    public Permission getCanApply() {
        return permission("canApply");
    }

    public Permission getVideoCall() {
        return permission("videoCall");
    }

    public Permission getRequestToBook() {
        return permission("requestToBook");
    }

    /** Absent from older answers: null then. */
    public Permission getAddMedia() {
        return values != null && values.has("addMedia") ? permission("addMedia") : null;
    }
}
