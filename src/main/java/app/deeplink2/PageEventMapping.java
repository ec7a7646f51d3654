/*
 * Lookup table from WebViewEventType ordinal to case number, 1 for PAGE_STARTED and 2 for
 * PAGE_FINISHED; other ordinals stay 0, and a constant absent at run time is skipped.
 */
package app.deeplink2;

import webview.WebViewEventType;

public abstract class PageEventMapping {
    public static final int[] $SwitchMap$webview$PageEventType;

    static {
        int[] mapping = new int[WebViewEventType.values().length];
        try {
            mapping[WebViewEventType.PAGE_STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WebViewEventType.PAGE_FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$webview$PageEventType = mapping;
    }
}
