/*
 * Builds attribute models from JSON objects sent by a server. The constructor maps the "type"
 * string to an AttributeType2 and reads id, label and, for non-group types, a string "value".
 * fromJson is the entry point that picks the subclass. Lists and dropdowns become ListAttribute,
 * "moreAttributes" becomes a NestedAttribute whose children are parsed recursively, and integers
 * with constraints become IntegerAttribute with a precomputed list of choices. The accessors read
 * the stored value as a string, boolean or int, and setAttributeValue updates it and records the
 * edit in an AttributeMap keyed by id.
 */
package attributes;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attribute2 implements Serializable {

    public String id;
    public final String label;
    public String value;
    public final AttributeType2 type;

    public Attribute2(JSONObject json) throws JSONException {
        JSONObject presentation;

        // id and label are required here, and getString throws JSONException when either is
        // missing.
        id = json.getString("id");
        label = json.getString("label");

        // optString gives "" when "type" is absent, so an entry without a type counts as BOOLEAN;
        // list options parsed directly through this constructor rely on that.
        String typeStr = json.optString("type");
        if (typeStr.length() == 0 || typeStr.equals("boolean")) {
            type = AttributeType2.BOOLEAN;
        } else if (typeStr.equals("integer")) {
            // An "integer" with a constraints object is a group of choosable numbers
            // (INTEGER_GROUP); without one it is a single INTEGER.
            JSONObject constraints = json.optJSONObject("constraints");
            if (constraints != null) {
                boolean multiselect = json.optBoolean("multiselect", false);
                type = AttributeType2.INTEGER_GROUP;
            } else {
                type = AttributeType2.INTEGER;
            }
        } else if (typeStr.equals("string")) {
            type = AttributeType2.STRING;
        } else if (typeStr.equals("list")) {
            boolean multiselect = json.optBoolean("multiselect", false);
            type = AttributeType2.BOOLEAN_GROUP;
        } else if (typeStr.equals("range-integer")) {
            type = AttributeType2.RANGE_INTEGER;
        } else if (typeStr.equals("moreAttributes")) {
            type = AttributeType2.MORE_ATTRIBUTES_GROUP;
            boolean multiselect = json.optBoolean("multiselect");
        } else if (typeStr.equals("dropdown")) {
            type = AttributeType2.BOOLEAN_GROUP;
        } else {
            // Unknown types fail with RuntimeException rather than JSONException, so callers that
            // catch only JSONException won't stop it.
            throw new RuntimeException("Unknown type");
        }

        presentation = json.optJSONObject("presentation");

        if (presentation != null) {
            String layer = presentation.optString("layer");
            boolean showValue = presentation.optBoolean("showValue");
            boolean showLabel = presentation.optBoolean("showLabel");
        } else {
            // When presentation is absent, a default with layer "inline" is used, and showValue
            // and showLabel then read as false.
            presentation = new JSONObject("{\n" +
                    "                    \"layer\": \"inline\"\n" +
                    "                  }");
            String layer = presentation.optString("layer");
            boolean showValue = presentation.optBoolean("showValue");
            boolean showLabel = presentation.optBoolean("showLabel");
        }

        // Group types carry an array in "value" that the subclasses parse, so value stays null for
        // them; every other type must have a "value" entry or getString throws.
        if (type != AttributeType2.BOOLEAN_GROUP && type != AttributeType2.MORE_ATTRIBUTES_GROUP) {
            value = json.getString("value");
        }
    }

    public static Attribute2 fromJson(JSONObject json) throws JSONException {
        // Unlike the constructor, this requires "type". The order of checks matters: "list" and
        // "moreAttributes" are matched before contains("integer"), which catches both "integer"
        // and "range-integer".
        String type = json.getString("type");
        if (type.equals("list")) {
            return new ListAttribute(json);
        } else if (type.equals("moreAttributes")) {
            // Each element of the "value" array goes back through fromJson, so a nested group can
            // hold lists, number groups or further nesting.
            NestedAttribute nestedAttribute = new NestedAttribute(json);
            JSONArray jsonAttributes = json.getJSONArray("value");
            nestedAttribute.items = new ArrayList(jsonAttributes.length());
            for (int i = 0; i < jsonAttributes.length(); i++) {
                JSONObject jsonNested = jsonAttributes.getJSONObject(i);
                Attribute2 attribute = fromJson(jsonNested);
                nestedAttribute.items.add(attribute);
            }
            return nestedAttribute;
        } else if (type.contains("integer")) {
            // An integer type without constraints falls through to a plain Attribute2 at the
            // return below.
            JSONObject constraints = json.optJSONObject("constraints");
            if (constraints != null) {
                IntegerAttribute integerAttribute = new IntegerAttribute(json);
                integerAttribute.interval = 0;
                integerAttribute.max = 0;
                integerAttribute.values = null;
                if (integerAttribute.type == AttributeType2.INTEGER_GROUP || integerAttribute.type == AttributeType2.RANGE_INTEGER) {
                    String label = json.optString("labelForSectionHeader");
                    integerAttribute.mAttributeSectionName = label;
                    if (integerAttribute.type == AttributeType2.RANGE_INTEGER) {
                        // optJSONObject returns null when "value" isn't an object; the range then
                        // keeps its default of 0 to 0.
                        JSONObject jsonValue = json.optJSONObject("value");
                        if (jsonValue != null) {
                            int lowerValue = jsonValue.getInt("lowerValue");
                            int upperValue = jsonValue.getInt("upperValue");
                            integerAttribute.rangeMinimum = lowerValue;
                            integerAttribute.rangeMaximum = upperValue;
                        }
                    } else {
                        int exclusiveValue = json.optInt("value");
                    }
                    // interval, min, max and orMore are all required, and each missing key throws
                    // JSONException.
                    JSONObject jsonConstraints = json.getJSONObject("constraints");
                    integerAttribute.interval = jsonConstraints.getInt("interval");
                    int min = jsonConstraints.getInt("min");
                    integerAttribute.max = jsonConstraints.getInt("max");
                    boolean orMore = jsonConstraints.getBoolean("orMore");
                    integerAttribute.valueMinimum = min;
                    integerAttribute.plusAtMax = orMore;
                    // A non-positive interval with min <= max would never advance the loop, so it
                    // is rejected. When min > max the loop doesn't run, values stays null and
                    // getChoices returns an empty list.
                    if (integerAttribute.interval <= 0 && min <= integerAttribute.max) {
                        throw new JSONException("Invalid interval");
                    }
                    // count is a long so that adding the interval near Integer.MAX_VALUE can't
                    // wrap back below max. For example, min 0, max 12 and interval 5 give [0, 5,
                    // 10].
                    long count = min;
                    while (count <= integerAttribute.max) {
                        if (integerAttribute.values == null) {
                            integerAttribute.values = new ArrayList();
                        }
                        integerAttribute.values.add((int) count);
                        count += integerAttribute.interval;
                    }
                    return integerAttribute;
                }
                throw new RuntimeException("Wrong type");
            }
            return new Attribute2(json);
        } else if (type.equals("dropdown")) {
            return new ListAttribute(json);
        }
        return new Attribute2(json);
    }

    public final String getValue() {
        // List and dropdown attributes keep their options in ListAttribute.items, and value is
        // null for them; nested groups pass this check and return null.
        if (type == AttributeType2.BOOLEAN_GROUP) {
            throw new RuntimeException("Wrong type");
        }
        return value;
    }

    /** The attribute's kind, as the profile's attribute lists tell them apart. */
    public final AttributeType2 getAttributeType() {
        return type;
    }

    /** The label shown beside the attribute. */
    public final String getAttributeName() {
        return label;
    }

    /** The value as the server gave it (or as the last collect set it). */
    public final String currentValue() {
        return value;
    }

    /** Keeps the entered value and puts it in the edit that goes to the server, under this attribute's id. */
    public void setAttributeValue(AttributeMap updatedAttributes, String newValue) {
        value = newValue;
        // With a null map, only the local value changes and nothing is queued for the server.
        if (updatedAttributes != null) {
            updatedAttributes.put(id, newValue);
        }
    }

    /** A boolean attribute's value: set when the server sent "true". */
    public final boolean getBooleanValue() {
        // parseBoolean ignores case, and null or any other text gives false.
        return Boolean.parseBoolean(value);
    }

    /** A number attribute's value; 0 when it holds none. */
    public final int getIntValue() {
        try {
            // parseInt also throws NumberFormatException for null and for out-of-range text, so
            // those return 0 too.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
