/*
 * Collects the compose screen's layout resource ids, copied from R when the class loads.
 */
package app.core.messages.compose;

import app.res.R;

/** The compose screen's layout ids. */
public abstract class LayoutIds {
    public static int messages_compose_activity = R.layout.messages_compose_activity;
    public static int messages_detail_job_header = R.layout.messages_detail_job_header;
}
