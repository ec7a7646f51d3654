package app.camera;

import java.io.Serializable;

import app.member.ConsoleMode;

/**
 * Settings of a video viewer (what VideoViewerFragment.newInstance puts in its arguments);
 * Serializable so it can be passed between components.
 */
public final class CaptureConfig implements Serializable
{
	public final String thumbnailUrl;
	public final String videoUrl;

	public int providerId, playVideoAfter;
	public int videoWidth, videoHeight;
	public int thumbnailWidth;
	public float aspectRatio, previewRatio;
	public int thumbnailHeight;
	public boolean autoPlayVideo;
	public boolean mirrorVideoPlay;
	public boolean showProgressBar;
	public boolean generateThumbnail;
	public String duration;
	public long videoId;
	public boolean frontCamera;
	public boolean changeVideoSize;
	public ConsoleMode mediaSource;

	public CaptureConfig(String thumbnailUrl, String videoUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
		this.videoUrl = videoUrl;
		// A new config shows the progress bar; every other flag starts false and numbers start at
		// zero.
		showProgressBar = true;
	}
}
