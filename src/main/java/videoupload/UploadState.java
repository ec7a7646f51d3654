/*
 * Lifecycle states of an upload, each with a fixed number.
 */
package videoupload;

public enum UploadState {
    NONE (0),
    UPLOAD_TO_AMAZON_S3_NOT_STARTED (1),
    UPLOAD_TO_AMAZON_S3_STARTED (2),
    UPLOAD_TO_AMAZON_S3_IN_PROGRESS (3),
    UPLOAD_TO_AMAZON_S3_CANCELLED (4),
    UPLOAD_TO_AMAZON_S3_PAUSED (5),
    UPLOAD_TO_AMAZON_S3_FAILED (6),
    UPLOAD_TO_AMAZON_S3_SUCCEEDED (7),
    NOTIFIED_TO_CARE_SERVER_FAILED (8),
    NOTIFIED_TO_CARE_SERVER (9);

    private int mValue;
    UploadState(int value) {
        mValue = value;
    }

    /**
     * This number, not the name, is what toJsonStates saves under the state key.
     */
    public static int getStateValue(UploadState instance) {
        return instance.mValue;
    }
};
