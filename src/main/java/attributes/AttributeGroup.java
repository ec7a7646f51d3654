package attributes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One section of a job form's server attributes: its title and its fields, each an attribute id with its label
 * and the value it starts with ({"title", "attributes": [{"id", "label", "value"}]}); the fields the job views read
 * are also kept as typed attributes (those of a type the attributes know).
 */
public final class AttributeGroup implements Serializable {
    public final String title;
    public final List<String[]> fields = new ArrayList<>();
    public final ArrayList<Attribute2> attributes = new ArrayList<>();

    public AttributeGroup(JSONObject json) {
        title = json.optString("title");
        JSONArray attributes = json.optJSONArray("attributes");
        for (int i = 0; attributes != null && i < attributes.length(); i++) {
            JSONObject field = attributes.optJSONObject(i);
            fields.add(new String[] { field.optString("id"), field.optString("label"), field.optString("value") });
            try {
                this.attributes.add(Attribute2.fromJson(field));
            } catch (JSONException | RuntimeException e) {
                // not a typed attribute: kept as a field only
            }
        }
    }
}
