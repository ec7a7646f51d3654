package app.links;

import app.attribute.result.ErrorDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Builds a URL query string from request parameters.
 */
public final class QueryEncoder {

    /**
     * Each entry gives title=message, both UTF-8 URL-encoded, joined with "&" in list order.
     */
    public static String encode(List<ErrorDetails> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (ErrorDetails param : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.title, "UTF-8"));
            query.append('=');
            query.append(URLEncoder.encode(param.message, "UTF-8"));
        }
        return query.toString();
    }
}
