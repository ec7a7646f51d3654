package inbox;

import app.res.R;

/** The inbox's theme ids. */
public abstract class InboxStyles {
    public static int BeigeStatusBar = R.style.BeigeStatusBar;
}
