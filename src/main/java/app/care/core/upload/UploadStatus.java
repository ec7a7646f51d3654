package app.care.core.upload;

/**
 * A media upload's progress as the upload service reports it: 1 sending, 2 finished (url then
 * holds where the file went), 3 retrying.
 */
public class UploadStatus {
    public String mediaId;
    public int status;
    public String url;

    public UploadStatus(String mediaId, int status, String url) {
        this.mediaId = mediaId;
        this.status = status;
        this.url = url;
    }
}
