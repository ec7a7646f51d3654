/*
 * Carries the total-count response header, which Gson fills through its SerializedName key.
 * toString renders it as the "headers" fragment that ParsedResponse.toString splices in.
 */
package app.attribute.result;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Response headers that are kept with a cached response (the total count).
 */
public final class ResponseHeaders implements Serializable {
    @SerializedName("X-Care.com-TotalCount")
    private int totalCount;

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("\"headers\":{");

        // A zero count is omitted, which gives "headers":{} followed by a comma.
        if (totalCount != 0) {
            str.append("\"X-Care.com-TotalCount\":");
            str.append(totalCount);
        }

        str.append("},");

        return str.toString();
    }
}
