package attributes;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegerAttribute extends Attribute2 {

    public int interval;
    public int max;
    public ArrayList values;

    public IntegerAttribute(JSONObject json) throws JSONException {
        super(json);
    }
}
