/*
 * Holds a "moreAttributes" group; fromJson fills items after the constructor returns.
 */
package attributes;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class NestedAttribute extends Attribute2 {

    public ArrayList items;

    public NestedAttribute(JSONObject json) throws JSONException {
        super(json);
    }
}
