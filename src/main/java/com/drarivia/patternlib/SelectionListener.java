package com.drarivia.patternlib;

/**
 * <p>Interface for listening to changes of the {@link IncrementalSelector#value} field.
 */
public interface SelectionListener
{

    /**
     * Called when the {@link IncrementalSelector#value} changes.
     *
     * @param dialog   the selector on which the change occurred
     * @param oldValue the old value of the field
     * @param newValue the new value of the field
     */
    public void onSelectionChanged(IncrementalSelector dialog, int oldValue, int newValue);
}
