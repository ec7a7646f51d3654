/*
 * Attribute kinds that Attribute2 derives from the server's type string.
 */
package attributes;

public enum AttributeType2 {
    BOOLEAN,

    INTEGER,

    INTEGER_GROUP,

    STRING,

    BOOLEAN_GROUP,

    RANGE_INTEGER,

    MORE_ATTRIBUTES_GROUP,
}
