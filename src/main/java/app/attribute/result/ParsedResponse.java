/*
 * Holds a pre-parsed response (status, headers, and a JSON array or object body). toString
 * serializes it to the JSON shape that CacheEntry.parseResponse reads back, under the keys code,
 * headers, jsonBodyArray and jsonBodyObject.
 */
package app.attribute.result;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO representation for pre-parsed internet response.
 */
public final class ParsedResponse {
    public ServerStatus code;
    public ResponseHeaders headers;
    public JSONArray bodyArray;
    public JSONObject bodyObject;

    @Override
    public String toString() {
        StringBuilder resp = new StringBuilder();

        resp.append("{");

        // Null fields are skipped, so a response with only a body object serializes to just that
        // key.
        if (code != null) {
            resp.append("\"code\":");
            resp.append(code.getValue());
            resp.append(",");
        }

        if (headers != null) {
            // The headers fragment brings its own key and trailing comma.
            resp.append(headers.toString());
        }

        if (bodyArray != null) {
            resp.append("\"jsonBodyArray\":");
            resp.append(bodyArray.toString());
        }

        if (bodyObject != null) {
            resp.append("\"jsonBodyObject\":");
            resp.append(bodyObject.toString());
        }

        resp.append("}");

        return resp.toString();
    }
}
