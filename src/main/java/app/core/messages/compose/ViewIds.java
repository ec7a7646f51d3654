/*
 * Collects the compose screen's view ids and menu item ids as static fields, copied from R when
 * the class loads.
 */
package app.core.messages.compose;

import app.res.R;

/** The compose screen's view and menu item ids. */
public abstract class ViewIds {
    public static int subject = R.id.subject;
    public static int message = R.id.message;
    public static int seeker_img = R.id.seeker_img;
    /**
     * The favorite and send ids refer to menu items rather than views in the layout.
     */
    public static int action_favorite = R.id.action_favorite;
    public static int action_send = R.id.action_send;
    public static int compose_msg_layout = R.id.compose_msg_layout;
    public static int compose_msg_provider_mini_profile = R.id.compose_msg_provider_mini_profile;
    public static int compose_msg_seeker_mini_profile = R.id.compose_msg_seeker_mini_profile;
    public static int teen_message = R.id.teen_message;
    /**
     * RemoveJobClickListener uses this id to make the job picker clickable again after a job card
     * is removed.
     */
    public static int include_your_job = R.id.include_your_job;
    public static int profile_card = R.id.profile_card;
    public static int edit_text_divider = R.id.edit_text_divider;
    public static int msg_detail_job_posted_date = R.id.msg_detail_job_posted_date;
    public static int msg_detail_job_title = R.id.msg_detail_job_title;
    public static int msg_detail_job_date = R.id.msg_detail_job_date;
    public static int msg_detail_job_next = R.id.msg_detail_job_next;
}
