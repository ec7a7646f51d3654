/*
 * Collects the compose screen's string resource ids as static fields, so compose code can refer to
 * them by these names.
 */
package app.core.messages.compose;

import app.res.R;

/** The compose screen's string ids. */
public abstract class StringIds {
    /**
     * These fields are not final, so any code can reassign them.
     */
    public static int compose_msg_sent = R.string.compose_msg_sent;
    public static int activityTitle_messageCompose = R.string.activityTitle_messageCompose;
    public static int enter_title_msg = R.string.enter_title_msg;
    public static int enter_msg = R.string.enter_msg;
    public static int message_error = R.string.message_error;
    public static int add_job = R.string.add_job;
}
