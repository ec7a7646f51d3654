/*
 * Collects the compose screen's drawable resource ids as static fields, copied from R when the
 * class loads.
 */
package app.core.messages.compose;

import app.res.R;

/** The compose screen's drawable ids. */
public abstract class DrawableIds {
    /**
     * These fields are not final, so any code can reassign them.
     */
    public static int ic_favourites_filled = R.drawable.ic_favourites_filled;
    public static int ic_favourites_hollow = R.drawable.ic_favourites_hollow;
    public static int ic_favourites_filled_pressed = R.drawable.ic_favourites_filled_pressed;
    public static int ic_favourites_hollow_pressed = R.drawable.ic_favourites_hollow_pressed;
    public static int job_card_bg = R.drawable.job_card_bg;
    public static int cancel_add_job = R.drawable.cancel_add_job;
}
