package app.shared.core.request;

import app.attribute.result.ServerStatus;

import java.util.List;

/** Hears a list request's answer: the request, the list's context id, the items, the status and its message. */
public interface ListRequestListener {
    void requestCompleted(int requestCode, String id, List result, ServerStatus statusCode, String message);
}
