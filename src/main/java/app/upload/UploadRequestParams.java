package app.upload;

/**
 * What a video upload-setup request carries to its answer (ApiResponseHandler kind 5): the upload
 * helper, the media source and network choice, and the file.
 */
public final class UploadRequestParams {
    public Object helper;
    public Object mediaSource;
    public long fileSize;
    public String filePath;
    public Object networkType;
}
