package app.deeplink2;

import webview.PageEventType;

public abstract class PageEventMapping {
    public static final int[] $SwitchMap$webview$PageEventType;

    static {
        int[] mapping = new int[PageEventType.values().length];
        try {
            mapping[PageEventType.PAGE_STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageEventType.PAGE_FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$webview$PageEventType = mapping;
    }
}
