/*
 * Holds a fixed table of named integer view ids as static fields. Callers read them directly,
 * without an instance.
 */
package app.attributes2;

/**
 * Being abstract prevents direct instantiation. Every member is static, so no instance is ever
 * needed.
 */
public abstract class ViewIds {
    /**
     * The fields are public and not final, so any code in the process can reassign them. Every
     * reader sees the change.
     */
    public static int action0 = 2131361865;
    /**
     * Every value in the table is positive and fits in an int. The largest, at the end, is still
     * below the int maximum of 2147483647.
     */
    public static int action_bar = 2131361875;
    public static int action_bar_activity_content = 2131361876;
    public static int action_bar_container = 2131361877;
    public static int action_bar_root = 2131361878;
    public static int action_bar_spinner = 2131361879;
    public static int action_bar_subtitle = 2131361880;
    public static int action_bar_title = 2131361881;
    public static int action_container = 2131361883;
    public static int action_context_bar = 2131361884;
    public static int action_divider = 2131361885;
    public static int action_image = 2131361890;
    public static int action_menu_divider = 2131361894;
    public static int action_menu_presenter = 2131361895;
    public static int action_mode_bar = 2131361896;
    public static int action_mode_bar_stub = 2131361897;
    public static int action_mode_close_button = 2131361898;
    public static int action_text = 2131361910;
    public static int actions = 2131361911;
    public static int activity_chooser_view_content = 2131361913;
    /**
     * Values rise as the names go in ASCII order, so uppercase letters sort before underscores.
     * For example, listMode comes before list_item, and titleDividerNoCustom before
     * title_template.
     */
    public static int add = 2131361915;
    public static int adjust_height = 2131361954;
    public static int adjust_width = 2131361955;
    public static int alertTitle = 2131361997;
    public static int async = 2131362030;
    public static int auto = 2131362104;
    public static int blocking = 2131362170;
    public static int bottom = 2131362206;
    public static int buttonPanel = 2131362240;
    public static int cancel_action = 2131362280;
    public static int checkbox = 2131362365;
    public static int chronometer = 2131362386;
    public static int content = 2131362447;
    public static int contentPanel = 2131362449;
    public static int custom = 2131362488;
    public static int customPanel = 2131362489;
    public static int dark = 2131362501;
    public static int decor_content_parent = 2131362537;
    public static int default_activity_button = 2131362539;
    public static int edit_query = 2131362652;
    public static int end = 2131362672;
    public static int end_padder = 2131362674;
    public static int expand_activities_button = 2131362691;
    public static int expanded_menu = 2131362692;
    public static int forever = 2131362739;
    public static int group_divider = 2131362769;
    public static int home = 2131362829;
    public static int icon = 2131362936;
    public static int icon_group = 2131362938;
    public static int icon_only = 2131362940;
    public static int image = 2131362947;
    public static int info = 2131362967;
    public static int italic = 2131363009;
    public static int left = 2131363126;
    public static int light = 2131363145;
    /**
     * There are gaps between neighbouring values, such as between line1 and line3. A value
     * therefore cannot be derived from its position in the table.
     */
    public static int line1 = 2131363148;
    public static int line3 = 2131363150;
    public static int listMode = 2131363189;
    public static int list_item = 2131363191;
    public static int media_actions = 2131363281;
    public static int message = 2131363291;
    public static int multiply = 2131363377;
    public static int none = 2131363492;
    public static int normal = 2131363493;
    public static int notification_background = 2131363506;
    public static int notification_main_column = 2131363508;
    public static int notification_main_column_container = 2131363509;
    public static int parentPanel = 2131363581;
    public static int progress_circular = 2131363716;
    public static int progress_horizontal = 2131363717;
    public static int radio = 2131363762;
    public static int right = 2131363872;
    public static int right_icon = 2131363877;
    public static int right_side = 2131363878;
    public static int screen = 2131363966;
    public static int scrollIndicatorDown = 2131363968;
    public static int scrollIndicatorUp = 2131363969;
    public static int scrollView = 2131363970;
    public static int search_badge = 2131363975;
    public static int search_bar = 2131363976;
    public static int search_button = 2131363977;
    public static int search_close_btn = 2131363978;
    public static int search_edit_frame = 2131363979;
    public static int search_go_btn = 2131363980;
    public static int search_mag_icon = 2131363981;
    public static int search_plate = 2131363982;
    public static int search_src_text = 2131363983;
    public static int search_voice_btn = 2131363984;
    public static int select_dialog_listview = 2131364008;
    public static int shortcut = 2131364029;
    public static int spacer = 2131364075;
    public static int split_action_bar = 2131364085;
    public static int src_atop = 2131364093;
    public static int src_in = 2131364094;
    public static int src_over = 2131364095;
    public static int standard = 2131364111;
    public static int start = 2131364125;
    public static int status_bar_latest_event_content = 2131364133;
    public static int submenuarrow = 2131364171;
    public static int submit_area = 2131364172;
    public static int tabMode = 2131364221;
    public static int tag_transition_group = 2131364253;
    public static int tag_unhandled_key_event_manager = 2131364254;
    public static int tag_unhandled_key_listeners = 2131364255;
    /**
     * Because the values strictly increase down the list, no two names share an id, and a lookup
     * by value matches at most one field.
     */
    public static int text = 2131364275;
    public static int text2 = 2131364277;
    public static int textSpacerNoButtons = 2131364319;
    public static int textSpacerNoTitle = 2131364320;
    public static int time = 2131364370;
    public static int title = 2131364415;
    public static int titleDividerNoCustom = 2131364420;
    public static int title_template = 2131364458;
    public static int top = 2131364504;
    public static int topPanel = 2131364506;
    public static int uniform = 2131364594;
    public static int up = 2131364597;
    public static int webView = 2131364694;
    public static int wide = 2131364726;
    /**
     * The last field holds the highest value in the table.
     */
    public static int wrap_content = 2131364732;
}
