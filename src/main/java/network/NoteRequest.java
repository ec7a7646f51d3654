package network;

/**
 * A call of the drop-off notes (notelist/...): its query parameters, or a JSON body; sent on the screen's request
 * group like ApiRequest.
 */
public class NoteRequest extends ApiRequest {

    public NoteRequest(String path, int method) {
        super(path, method);
    }

    public final void addQueryParam(String key, String value) {
        addParam(key, value);
    }

    public final String getBody() {
        return request.requestBody;
    }

    public final void setBody(String body) {
        request.requestBody = body;
    }
}
