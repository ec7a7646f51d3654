/*
 * Four regions of an attribute page, passed to AttributeItem.addToLayout as its location.
 */
package app.attribute2;

public enum AttributeLocation {
    TOOLBAR,
    HEADER,
    BODY,
    FOOTER;
}
