package inbox;

import app.res.R;

/** The inbox's layout ids. */
public abstract class InboxLayouts {
    public static int activity_alerts_detail = R.layout.activity_alerts_detail;
}
