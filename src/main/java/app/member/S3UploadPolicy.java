/*
 * Reads an S3 POST-upload policy from JSON into final fields: bucket, access key, path prefix,
 * ACL, redirect, encoded policy, signature and a content-length range. Any missing key makes
 * org.json throw JSONException.
 */
package app.member;

import org.json.JSONException;
import org.json.JSONObject;

public final class S3UploadPolicy {
    public final String acl, successActionRedirect, filePathPrefix, signature, encodedPolicy, accessKeyId, bucket;
    public final int lowerContentLength, higherContentLength;

    /**
     * Type 1 and every other value read the same keys in the same order, so the result does not
     * depend on type.
     */
    public S3UploadPolicy(JSONObject policy, int type) throws JSONException {
        if (type != 1) {
            bucket = policy.getString("bucket");
            accessKeyId = policy.getString("awsAccessKeyId");
            filePathPrefix = policy.getString("filePathPrefix");
            acl = policy.getString("acl");
            successActionRedirect = policy.getString("successActionRedirect");
            // policyJson must be present, but only encodedPolicy is kept.
            policy.getString("policyJson");
            encodedPolicy = policy.getString("encodedPolicy");
            signature = policy.getString("signature");
            policy.optString("contentType");
            // The range sits at contentLength.value. For example,
            // {"lowerValue":1,"higherValue":5242880} gives lower 1 and higher 5242880, and a value
            // that is not an int throws.
            JSONObject range = policy.getJSONObject("contentLength").getJSONObject("value");
            lowerContentLength = range.getInt("lowerValue");
            higherContentLength = range.getInt("higherValue");
            return;
        }
        bucket = policy.getString("bucket");
        accessKeyId = policy.getString("awsAccessKeyId");
        filePathPrefix = policy.getString("filePathPrefix");
        acl = policy.getString("acl");
        successActionRedirect = policy.getString("successActionRedirect");
        policy.getString("policyJson");
        encodedPolicy = policy.getString("encodedPolicy");
        signature = policy.getString("signature");
        policy.optString("contentType");
        JSONObject range = policy.getJSONObject("contentLength").getJSONObject("value");
        lowerContentLength = range.getInt("lowerValue");
        higherContentLength = range.getInt("higherValue");
    }
}
