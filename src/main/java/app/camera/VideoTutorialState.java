/*
 * Holds a provider's video tutorial progress and converts it to and from JSON with the keys
 * providerId, retakeCount and tutorialShownFirstTime.
 */
package app.camera;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoTutorialState
{
	public long providerId;
	public int retakeCount;
	public boolean tutorialShownFirstTime;

	public VideoTutorialState(final JSONObject object)
	{
		// If a key is missing or has the wrong type, the exception is logged and parsing stops, so
		// the later fields keep 0 or false.
		try
		{
			this.providerId=object.getLong("providerId");
			this.retakeCount=object.getInt("retakeCount");
			this.tutorialShownFirstTime=object.getBoolean("tutorialShownFirstTime");
		}
		catch(JSONException e){e.printStackTrace();}
	}

	public final JSONObject toJson()
	{
		final JSONObject object=new JSONObject();
		try
		{
			object.put("providerId",providerId);
			object.put("retakeCount",retakeCount);
			object.put("tutorialShownFirstTime",tutorialShownFirstTime);
		}
		catch(JSONException e){e.printStackTrace();}
		return object;
	}
}
