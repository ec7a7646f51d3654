/*
 * Five public static int view ids read by name; being non-final, they are not inlined at compile
 * time and could be reassigned.
 */
package app.ui;

public abstract class ViewIds {
    public static int descriptionText = 2131362547;
    public static int headerText = 2131362790;
    public static int primaryCTA = 2131363694;
    public static int progress_bar = 2131363715;
    public static int web_view = 2131364695;
}
