package callbacks;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;

/**
 * Puts one request's answer into the screen's live value as it came (data, status and the server's message), by kind:
 * 1 the SMS opt-in's answer, 5 the contacted members.
 */
public final class ContactCollector {
    private final MutableLiveData holder;
    private final int kind;

    public ContactCollector(MutableLiveData holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    /** One answer: its data when the server took the request, else null with the server's status and message. */
    public static final class Answer {
        public final JSONObject data;
        public final ServerStatus status;
        public final String message;

        public Answer(JSONObject data, ServerStatus status, String message) {
            this.data = data;
            this.status = status;
            this.message = message;
        }

        public boolean isOk() {
            return status == ServerStatus.OK;
        }
    }

    @SuppressWarnings("unchecked")
    public void collect(JSONObject data, ServerStatus status, String message) {
        if (kind == 1 || kind == 5) {
            holder.setValue(new Answer(data, status, message));
        }
    }
}
