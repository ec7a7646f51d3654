/*
 * Holds a list or dropdown attribute as a group of boolean options parsed from the "value" array.
 * The constructor rejects a type other than BOOLEAN_GROUP and any option that doesn't parse as
 * BOOLEAN. getAttributesToBePersistedInListFormat filters out the options whose value doesn't read
 * true.
 */
package attributes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListAttribute extends Attribute2 {

    public final ArrayList items;

    public ListAttribute(JSONObject json) throws JSONException {
        super(json);

        if (type != AttributeType2.BOOLEAN_GROUP) {
            throw new RuntimeException("Wrong type");
        }
        JSONArray jsonItems = json.getJSONArray("value");
        items = new ArrayList(jsonItems.length());
        for (int i = 0; i < jsonItems.length(); i++) {
            JSONObject jsonOption = jsonItems.getJSONObject(i);
            // Options go through the base constructor, so an option without "type" counts as
            // boolean, and each option needs its own "value" string.
            Attribute2 attribute = new Attribute2(jsonOption);
            if (attribute.type != AttributeType2.BOOLEAN) {
                throw new RuntimeException("Wrong type");
            }
            items.add(attribute);
        }
    }

    /** The group's options, each a boolean attribute. */
    public java.util.List<Attribute2> getGroupValues() {
        return items;
    }

    /** The options that are set ("true"), as the profile shows them. */
    public java.util.List<Attribute2> getAttributesToBePersistedInListFormat() {
        java.util.List<Attribute2> chosen = new ArrayList<>();
        for (Attribute2 option : getGroupValues()) {
            // A null or non-"true" value (case ignored) leaves the option out.
            if (Boolean.parseBoolean(option.currentValue())) {
                chosen.add(option);
            }
        }
        return chosen;
    }
}
