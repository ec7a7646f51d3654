/*
 * Kinds of web view page events: a page starting to load and a page finishing.
 */
package webview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WebViewEventType {
    PAGE_STARTED,
    PAGE_FINISHED;
    
    private static final EnumEntries $ENTRIES;
    
    static {
        $ENTRIES = EnumEntriesKt.enumEntries(WebViewEventType.values());
    }
}
