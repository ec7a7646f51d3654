package attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.ApiRequest;

/**
 * The attributes an edit sends to the server: each attribute id with the values given for it,
 * one for most attributes and several for a group whose options are ticked one by one.
 */
public class AttributeMap implements java.io.Serializable {

    public final Map<String, List<String>> attributes = new LinkedHashMap<>();

    /** The same values, as the form's dynamic sections read them. */
    public final java.util.HashMap<String, List<String>> values = (java.util.HashMap<String, List<String>>) attributes;

    /** The values given for the id, or null when it has none. */
    public String[] get(String id) {
        List<String> values = attributes.get(id);
        return values == null ? null : values.toArray(new String[0]);
    }

    /** Gives the id this one value, in place of any it had. */
    public void put(String id, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        attributes.put(id, values);
    }

    public void set(String id, String value) {
        put(id, value);
    }

    public void setAttribute(String id, String value) {
        put(id, value);
    }

    public void putString(String id, Object value) {
        put(id, String.valueOf(value));
    }

    public void putValue(String id, Object value) {
        put(id, String.valueOf(value));
    }

    /** Adds a value to those the id has. */
    public void addValue(String id, String value) {
        List<String> values = attributes.get(id);
        if (values == null) {
            values = new ArrayList<>();
            attributes.put(id, values);
        }
        values.add(value);
    }

    public void addAttribute(String id, String value) {
        addValue(id, value);
    }

    /** The same, as the older account screen adds its changed fields. */
    public void add(String id, String value) {
        addValue(id, value);
    }

    public void clearValues(String id) {
        attributes.put(id, new ArrayList<>());
    }

    /** Takes the other map's attributes, each in place of the same id's values here. */
    public void putAll(AttributeMap other) {
        for (Map.Entry<String, List<String>> entry : other.attributes.entrySet()) {
            attributes.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public void addAll(AttributeMap other) {
        putAll(other);
    }

    public void merge(AttributeMap other) {
        putAll(other);
    }

    public int size() {
        return attributes.size();
    }

    public int getSize() {
        return attributes.size();
    }

    public int count() {
        return attributes.size();
    }

    /** Puts every value in the request as a parameter named by its id. */
    public void addTo(ApiRequest request) {
        for (Map.Entry<String, List<String>> entry : attributes.entrySet()) {
            for (String value : entry.getValue()) {
                request.addParam(entry.getKey(), value);
            }
        }
    }
}
