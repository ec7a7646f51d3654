/*
 * Static copies of the app's string resource ids, read by inbox code from this one table.
 */
package inbox;

import app.res.R;

/** The inbox's string ids. */
public abstract class InboxStrings {
    public static int uh_oh = R.string.uh_oh;
    public static int something_went_wrong = R.string.something_went_wrong;
    public static int decline = R.string.decline;
    public static int grant = R.string.grant;
}
