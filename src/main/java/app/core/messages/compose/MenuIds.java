package app.core.messages.compose;

import app.res.R;

/** The compose screen's menu ids. */
public abstract class MenuIds {
    public static int message_compose_activity = R.menu.message_compose_activity;
}
