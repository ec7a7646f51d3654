/*
 * Stream and playback states, each with a fixed integer code; fromValue maps a code back,
 * returning NONE for any unknown code.
 */
package app.camera;

public enum StreamState
{
	NONE(0),
	STREAMING(1),
	STREAMED(2),
	STARTING(3),
	STARTED(4),
	PLAYING(5),
	PAUSED(6),
	STOPPED(7);

	private int mValue;

	StreamState(int value)
	{
		this.mValue = value;
	}

	public int getValue()
	{
		return mValue;
	}

	public static StreamState fromValue(int value)
	{
		// A linear scan over all eight states.
		for (StreamState recorderType : StreamState.values())
		{
			if (recorderType.mValue == value)
			{
				return recorderType;
			}
		}

		return NONE;
	}
}
