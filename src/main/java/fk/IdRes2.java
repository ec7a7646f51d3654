package fk;

/**
 * The job-apply screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class IdRes2 {
    public static int back_arrow = com.drarivia.android.careview.R.id.back_arrow;
    public static int vertical_selection = com.drarivia.android.careview.R.id.vertical_selection;
    public static int btn_take_me_back_to_search = com.drarivia.android.careview.R.id.btn_take_me_back_to_search;
    public static int iv_close_congrats = com.drarivia.android.careview.R.id.iv_close_congrats;
    public static int iv_congrats = com.drarivia.android.careview.R.id.iv_congrats;
    public static int tv_congrats_message = com.drarivia.android.careview.R.id.tv_congrats_message;
    public static int paj_attributes_parent = com.drarivia.android.careview.R.id.paj_attributes_parent;
    public static int tool_bar = com.drarivia.android.careview.R.id.tool_bar;
    public static int tool_bar_title = com.drarivia.android.careview.R.id.tool_bar_title;
    public static int job_details_parent = com.drarivia.android.careview.R.id.job_details_parent;
    public static int edit_job = com.drarivia.android.careview.R.id.edit_job;
    public static int reopen_job = com.drarivia.android.careview.R.id.reopen_job;
    public static int save_job = com.drarivia.android.careview.R.id.save_job;
    public static int job_details_scroll_view = com.drarivia.android.careview.R.id.job_details_scroll_view;
}
