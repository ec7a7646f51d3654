/*
 * Maps image-style names to int values as public static fields of an abstract class that cannot be
 * instantiated directly. Many names come in related forms, such as a base name and one ending in
 * _svg, a plain and a _small size, or selected, deselected, enabled and disabled states. Each form
 * is a separate field with its own value, so the caller must pick the variant it needs.
 */
package app.ui.ids;

public abstract class DrawableRes2 {
    /**
     * Like every field here, not final: reads return the current stored value and are not folded
     * into callers at compile time.
     */
    public static int overlay_bg = 2131231950;
    public static int avatar_default = 2131230842;
    public static int ic_launcher_foreground = 2131231518;
    public static int reply_bg = 2131232071;
    /**
     * black_ring_th, solid_black_circle_th and selector_view_bg each have a plain and a _small
     * field holding different values.
     */
    public static int black_ring_th_small = 2131230868;
    public static int bg_resized = 2131230861;
    public static int boarding_confirmed = 2131230877;
    public static int avatar_ularge = 2131230847;
    public static int solid_black_circle_th = 2131232145;
    public static int message_send_th = 2131231891;
    public static int solid_black_circle_th_small = 2131232146;
    public static int selector_image = 2131232125;
    public static int sb_pressed_white = 2131232095;
    public static int checkbox_selector = 2131230933;
    /**
     * paw_deselected, paw and paw_selected are three distinct values; nothing here chooses one
     * from a selection state.
     */
    public static int paw_deselected = 2131231954;
    public static int ic_party = 2131231576;
    public static int selector_view_bg = 2131232127;
    public static int selector_view_bg_small = 2131232128;
    /**
     * avatar_ssmall, avatar_small, avatar_medium, avatar_large and avatar_ularge are five separate
     * fields, none derived from another.
     */
    public static int avatar_small = 2131230845;
    public static int avatar_medium = 2131230844;
    public static int empty_check = 2131231061;
    public static int avatar_large = 2131230843;
    public static int avatar_ssmall = 2131230846;
    public static int black_ring_th = 2131230867;
    public static int boarding_confirmed_svg = 2131230878;
    public static int boarding_svg = 2131230879;
    public static int care_chat_call = 2131230913;
    public static int cc_placeholder_svg = 2131230923;
    public static int check_full = 2131230926;
    public static int check_image_svg = 2131230927;
    public static int check_success = 2131230930;
    public static int check_white = 2131230932;
    public static int chevron_def = 2131230935;
    public static int chevron_down_light = 2131230936;
    public static int chevron_down_svg = 2131230937;
    public static int chevron_tap = 2131230938;
    public static int chevron_two_def = 2131230939;
    public static int chevron_two_tap = 2131230940;
    public static int clock = 2131230957;
    public static int clock_disabled_svg = 2131230958;
    public static int clock_faded = 2131230959;
    public static int direction_btn_icon = 2131231040;
    public static int dollar_btn_icon = 2131231046;
    public static int facebook_background = 2131231067;
    /**
     * grooming, sitting and walking each have a plain and an _svg field; boarding_svg pairs with
     * boarding_confirmed_svg, while boarding_confirmed has its own field as well.
     */
    public static int grooming = 2131231094;
    public static int grooming_svg = 2131231095;
    public static int hoopla_largebutton_case1_card = 2131231129;
    public static int ic_clear_field_icon = 2131231275;
    public static int ic_facebook = 2131231337;
    public static int ic_launcher_background = 2131231517;
    public static int ic_question_mark_icon = 2131231651;
    public static int info = 2131231789;
    public static int largeprimarybutton_white = 2131231806;
    public static int largesecondarybutton_white = 2131231807;
    public static int line = 2131231815;
    public static int line_svg = 2131231817;
    public static int list_item_check = 2131231821;
    public static int location_btn_icon = 2131231824;
    public static int outgoing_msg_bubble = 2131231948;
    public static int paw = 2131231953;
    public static int paw_selected = 2131231955;
    public static int person = 2131231974;
    public static int person_btn_icon = 2131231975;
    /**
     * pet, petcare_bio_profile and special_needs_bio_profile each form a numbered set of three;
     * the numbering exists only in the names, so a fourth entry needs a new field.
     */
    public static int pet1 = 2131231979;
    public static int pet2 = 2131231980;
    public static int pet3 = 2131231981;
    public static int petcare_bio_profile1 = 2131231986;
    public static int petcare_bio_profile2 = 2131231987;
    public static int petcare_bio_profile3 = 2131231988;
    public static int play = 2131232016;
    public static int progress_bg = 2131232048;
    public static int progress_drawable = 2131232049;
    public static int push_right_grey_chevron_svg = 2131232058;
    public static int receivedmessage_bubble = 2131232068;
    /**
     * sb_disabled_white and sb_normal_white join sb_pressed_white, declared further up, as three
     * separate state values.
     */
    public static int sb_disabled_white = 2131232085;
    public static int sb_normal_white = 2131232093;
    /**
     * send_disabled and send_enabled are separate fields, so code that toggles a send state must
     * read the right one.
     */
    public static int send_disabled = 2131232129;
    public static int send_enabled = 2131232130;
    public static int sitting = 2131232140;
    public static int sitting_svg = 2131232141;
    public static int smb_icon = 2131232143;
    public static int sophie = 2131232148;
    public static int special_needs_bio_profile1 = 2131232150;
    public static int special_needs_bio_profile2 = 2131232151;
    public static int special_needs_bio_profile3 = 2131232152;
    public static int tag_label_bg = 2131232196;
    public static int walking = 2131232274;
    public static int walking_svg = 2131232275;
    public static int watch_btn_icon = 2131232276;
}
