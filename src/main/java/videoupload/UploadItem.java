/*
 * Record of one upload: fixed path, source, id and duration, plus the state, network, redirect URL
 * and video id that AmazonS3Helper changes and saves.
 */
package videoupload;

import app.member.ConsoleMode;

public final class UploadItem {
    public final String filePath;
    public final ConsoleMode mediaSource;
    public final int requestId;
    public final long videoDuration;

    public UploadState state = UploadState.NONE;
    public NetworkType networkType = NetworkType.NONE;
    public String redirectUrl;
    public long videoId;

    /**
     * networkType is not set here and stays NONE until the caller assigns it.
     */
    public UploadItem(String filePath, UploadState state, ConsoleMode mediaSource, int requestId, long videoDuration) {
        this.filePath = filePath;
        this.state = state;
        this.requestId = requestId;
        this.mediaSource = mediaSource;
        this.videoDuration = videoDuration;
    }
}
