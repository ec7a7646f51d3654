package app.camera;

import java.io.Serializable;

import app.member.ConsoleMode;

/**
 * Capture settings and state flags; Serializable so it can be passed between components.
 */
public final class CaptureConfig implements Serializable
{
	public final String title;
	public final String url;

	public int bitRate, frameRate;
	public int width, height;
	public int rotation;
	public float zoom, scale;
	public int duration;
	public boolean recording;
	public boolean paused;
	public boolean ready;
	public boolean finished;
	public String filePath;
	public long durationMillis;
	public boolean flashOn;
	public boolean mirrored;
	public ConsoleMode consoleMode;

	public CaptureConfig(String title, String url)
	{
		this.title = title;
		this.url = url;
		// A new config starts ready; every other flag starts false and numbers start at zero.
		ready = true;
	}
}
