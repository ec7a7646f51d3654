package com.drarivia.sdk.careui.dialogs;

/**
 * Notified when an item from the dialog list is selected.
 */
public interface SelectionListener {

    /**
     * Called when an item is selected from the dialog list.
     *
     * @param position The index of the selected item.
     */
    void onItemSelected(int position);
}
