/*
 * Video upload states of the light box, each paired with a fixed int returned by getValue.
 */
package app.camera;

public enum UploadState {
    NONE(0),
    VIDEO_UPLOADING(1),
    VIDEO_UPLOADING_PAUSED(2);

    private int mValue;

    UploadState(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }
}
