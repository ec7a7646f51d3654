/*
 * Exposes the careview library's R.id values as static int fields of an abstract holder, each
 * named exactly after the id it copies. Callers read ids through this class and never instantiate
 * it. Every field is set when the class is first initialized.
 */
package fk;

/**
 * The job-apply screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class IdRes2 {
    /**
     * None of these fields is final, so none is a compile-time constant. Callers read each value
     * at run time instead of having it inlined, and Java code cannot use these fields as switch
     * case labels.
     */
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
    public static int close = com.drarivia.android.careview.R.id.close;
    public static int more = com.drarivia.android.careview.R.id.more;
    public static int hoopla_loading_animation = com.drarivia.android.careview.R.id.hoopla_loading_animation;
    public static int edit_icon = com.drarivia.android.careview.R.id.edit_icon;
    public static int edit_text = com.drarivia.android.careview.R.id.edit_text;
    public static int application_status = com.drarivia.android.careview.R.id.application_status;
    public static int contact_us = com.drarivia.android.careview.R.id.contact_us;
    public static int help_support = com.drarivia.android.careview.R.id.help_support;
    public static int align_item = com.drarivia.android.careview.R.id.align_item;
    public static int add_profile_scroll_view = com.drarivia.android.careview.R.id.add_profile_scroll_view;
    public static int add_profile_view_pager = com.drarivia.android.careview.R.id.add_profile_view_pager;
    /**
     * Field names follow the id names exactly, camelCase included, so a lookup here matches the
     * name used in the layout.
     */
    public static int jobMatchesList = com.drarivia.android.careview.R.id.jobMatchesList;
    public static int jobMatchesProgressBar = com.drarivia.android.careview.R.id.jobMatchesProgressBar;
    /**
     * Because the fields are not final, any code that reassigns one changes what every later
     * reader sees.
     */
    public static int submit_btn = com.drarivia.android.careview.R.id.submit_btn;
}
