package app.view;

import app.attributes2.DefaultAttributeViewFactory;

/**
 * Process-wide holder for the attribute view factory and the hint object the application sets at
 * start.
 */
public final class ViewFactoryHolder {
    public static DefaultAttributeViewFactory viewFactory;
    public static io.sentry.hints.i_2 hint;
}
