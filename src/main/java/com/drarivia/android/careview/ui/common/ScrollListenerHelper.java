/*
 * Callbacks through which ScrollListener reports the visible range and requests pages.
 */
package com.drarivia.android.careview.ui.common;

public interface ScrollListenerHelper {

    public void firstVisibleIndex(int fetchItemIndex);

    public void getCollection(int fetchStartIndex);
}
