/*
 * Callbacks AmazonS3Helper makes on upload start, progress, finish and pause, each carrying the
 * upload's requestId and file path.
 */
package videoupload;

public interface UploadListener {
    public abstract void onUploadStarted(int requestId, String filePath);
    public abstract void onUploadProgress(int progress, int requestId, String filePath);
    public abstract void onUploadFinished(String filePath, UploadState state, int requestId, long videoId, String message);
    public abstract void onUploadPaused(int progress, int requestId, String filePath);
}
