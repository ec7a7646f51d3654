package attributes;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegerAttribute extends Attribute2 {

    public int interval;
    public int max;
    public ArrayList values;
    /** The section header the server gives a group (labelForSectionHeader), or empty. */
    public String mAttributeSectionName;
    public int valueMinimum;
    public boolean plusAtMax;
    /** The chosen range of a range attribute (lowerValue, upperValue). */
    public int rangeMinimum;
    public int rangeMaximum;

    public IntegerAttribute(JSONObject json) throws JSONException {
        super(json);
    }

    public int getValueIncrement() {
        return interval;
    }

    public int getValueMaximum() {
        return max;
    }

    /** The values from the minimum to the maximum, one interval apart. */
    public java.util.List<Integer> getChoices() {
        return values == null ? new ArrayList<Integer>() : values;
    }
}
