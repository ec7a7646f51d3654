package gg;

import android.content.Context;

import org.json.JSONObject;

/**
 * Handler of one kind of server response data, registered with the job scheduler in a ChoiceGroup under
 * the keys it answers; process says whether it acted on the data.
 */
public abstract class a1_2 {

    public abstract Boolean process(JSONObject attrs, Context context);
}
