/*
 * Public static int IDs for color resources, one field per color. As with the other ID holders,
 * the fields are not final, so any code can reassign them and they cannot serve as switch case
 * labels. Each value is a resource ID, not a color; the actual color comes from resolving the ID
 * through the app's resources.
 */
package app.res;

public abstract class ColorIds {
    /**
     * Fields are sorted by name and their values rise in that same order, but not always by one:
     * booking_dark_gray is 2131099707 and booking_green is 2131099709. No ID can therefore be
     * derived from a neighbour by adding one; refer to each field by name.
     */
    public static int add_photos_videos_color = 2131099677;
    public static int background_circle_color = 2131099691;
    public static int booking_dark_gray = 2131099707;
    public static int booking_green = 2131099709;
    public static int booking_light_gray = 2131099711;
    public static int booking_red = 2131099713;
    public static int cm_topic_tag_bg = 2131099823;
    public static int cm_welcome_banner_background = 2131099824;
    public static int color_444 = 2131099829;
    public static int complete_transparent = 2131099841;
    public static int copy_alert_color = 2131099842;
    public static int dark_grey_text = 2131099846;
    public static int dashboard_card_border_color = 2131099849;
    public static int dashboard_upgrade_card_background = 2131099850;
    public static int divider_color = 2131099905;
    public static int edit_text_background = 2131099918;
    public static int enrollment_activity_background_color = 2131099924;
    public static int floating_label_color = 2131099931;
    public static int green = 2131099940;
    public static int grey_text_color = 2131099943;
    public static int home_card_bg = 2131099951;
    /**
     * These two indicator colors happen to sit one apart (2131099961 and 2131099962); nothing
     * guarantees that, so do not compute one from the other.
     */
    public static int inbox_indicator_color_1 = 2131099961;
    public static int inbox_indicator_color_2 = 2131099962;
    public static int light_grey_background = 2131099976;
    /**
     * Values pass 2131100000 here and keep rising; every value stays well below Integer.MAX_VALUE
     * (2147483647), so the int fields do not overflow.
     */
    public static int menu_text = 2131100033;
    public static int on_demand_buc_color = 2131100122;
    public static int on_demand_buc_title_color = 2131100123;
    public static int or_devider_text = 2131100125;
    public static int orange = 2131100126;
    public static int post_match_scheduled = 2131100190;
    public static int post_match_worked = 2131100191;
    public static int reviewing_your_video = 2131100214;
    public static int section_divider_color = 2131100235;
    public static int sign_in_disabled = 2131100241;
    public static int sign_in_enabled_unselected = 2131100243;
    public static int sign_in_selected = 2131100244;
    public static int sign_in_unselected = 2131100245;
    public static int sign_up_enabled_transparent = 2131100246;
    public static int text_builder_bio_tips_color = 2131100272;
    public static int text_builder_bio_tips_text_color = 2131100273;
    public static int text_builder_warning_color = 2131100274;
    public static int text_builder_warning_stroke_color = 2131100275;
    public static int text_title_lead_preview = 2131100282;
    public static int translucent_white = 2131100288;
    public static int transparent_black = 2131100291;
    public static int unread_msg_title = 2131100302;
    public static int video_bg_color = 2131100306;
    public static int video_progress_color = 2131100307;
    public static int weekly_calendar_time_color = 2131100318;
    /**
     * Last entry in the sorted order and the highest value, 2131100320.
     */
    public static int white71 = 2131100320;
}
