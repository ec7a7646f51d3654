package params;

import app.member.ConsoleMode;

import videoupload.AmazonS3Helper;
import videoupload.NetworkType;

/** What a video upload setup request carries to its answer: the file, its size and source, and the network it may use. */
public final class UploadRequestParams {
    public AmazonS3Helper helper;
    public ConsoleMode mediaSource;
    public long fileSize;
    public String filePath;
    public NetworkType networkType;
}
