/*
 * Two modes passed through the listeners into updateEnabledState.
 */
package app.attribute2;

public enum AttributeMode {
    VIEW,
    EDIT;
}
