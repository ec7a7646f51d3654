package datasource;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/** Writes a request's answer into the data source, by kind: 10 the member's profile (null when refused). */
public final class DataSourceCallback implements ResponseCallback {
    private final RequestDataSource dataSource;
    private final int kind;

    public DataSourceCallback(RequestDataSource dataSource, int kind) {
        this.dataSource = dataSource;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String field, String message) {
        if (kind == 10) {
            dataSource.memberProfile.setValue(status == ServerStatus.OK && response != null ? response.optJSONObject("data") : null);
        }
    }
}
