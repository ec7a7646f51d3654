/*
 * Holds three public static int ids, activity_oauth, attribute_html and dialog_no_browsers, read
 * by field name.
 */
package app.ui;

public abstract class LayoutIds {
    public static int activity_oauth = 2131558510;
    public static int attribute_html = 2131558563;
    public static int dialog_no_browsers = 2131558700;
}
