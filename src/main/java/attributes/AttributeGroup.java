package attributes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One section of a job form's server attributes: its title and its fields, each an attribute id with its label
 * and the value it starts with ({"title", "attributes": [{"id", "label", "value"}]}).
 */
public final class AttributeGroup implements Serializable {
    public final String title;
    public final List<String[]> fields = new ArrayList<>();

    public AttributeGroup(JSONObject json) {
        title = json.optString("title");
        JSONArray attributes = json.optJSONArray("attributes");
        for (int i = 0; attributes != null && i < attributes.length(); i++) {
            JSONObject field = attributes.optJSONObject(i);
            fields.add(new String[] { field.optString("id"), field.optString("label"), field.optString("value") });
        }
    }
}
