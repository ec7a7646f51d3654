/*
 * Event kinds; the listeners here report ATTRIBUTE_UPDATED to updateEnabledState.
 */
package app.attribute2;

public enum AttributePageEvent {
    PAGE_STARTED,
    ATTRIBUTE_UPDATED,
    ATTRIBUTE_ADDED,
    ATTRIBUTE_INSERTED,
    ATTRIBUTE_REMOVED,
    PAGE_COMPLETED;
}
