/*
 * Receives a single string value; TypedHolder uses it to set a picker's hour.
 */
package widgets;

public interface ValueSetter {
    void setValue(String str);
}
