/*
 * Public static int IDs for dimension resources: margins, sizes, paddings and text sizes used by
 * the app's screens. Each field holds a resource ID, not a measurement, so a caller must resolve
 * it through Android resources (for example getDimensionPixelSize) to get a pixel value. The
 * fields are not final, so they can be reassigned at runtime and cannot be switch case labels.
 * Most take literal values that rise with the alphabetical order of their names. The last two
 * instead copy their values from another generated R class.
 */
package app.res;

public abstract class DimenIds {
    /**
     * From here through activity_photo_rejection_reason_margin_top the values run without gaps,
     * from 2131165273 to 2131165313, which is 41 fields each one above the previous. Further down,
     * gaps appear between groups (2131165313 is followed by 2131165322), so the one-apart pattern
     * holds only inside such runs and must not be relied on.
     */
    public static int activity_camer_roll_camera_height = 2131165273;
    public static int activity_camer_roll_camera_margin_end = 2131165274;
    public static int activity_camer_roll_camera_width = 2131165275;
    public static int activity_camer_roll_cancel_margin_top = 2131165276;
    public static int activity_camer_roll_header_margin_top = 2131165277;
    public static int activity_camer_roll_image_grid_view_margin_top = 2131165278;
    public static int activity_capture_photo_close_height = 2131165279;
    public static int activity_capture_photo_close_margin_start = 2131165280;
    public static int activity_capture_photo_close_margin_top = 2131165281;
    public static int activity_capture_photo_close_width = 2131165282;
    public static int activity_capture_photo_flash_height = 2131165283;
    public static int activity_capture_photo_flash_margin_end = 2131165284;
    public static int activity_capture_photo_flash_margin_top = 2131165285;
    public static int activity_capture_photo_flash_width = 2131165286;
    public static int activity_capture_photo_reverse_height = 2131165287;
    public static int activity_capture_photo_reverse_margin_bottom = 2131165288;
    public static int activity_capture_photo_reverse_margin_end = 2131165289;
    public static int activity_capture_photo_reverse_width = 2131165290;
    public static int activity_capture_photo_shutter_height = 2131165291;
    public static int activity_capture_photo_shutter_margin_bottom = 2131165292;
    public static int activity_horizontal_margin = 2131165293;
    public static int activity_image_crop_and_rotate_back_margin_start = 2131165294;
    public static int activity_image_crop_and_rotate_back_size = 2131165295;
    public static int activity_image_crop_and_rotate_header_margin_top = 2131165296;
    public static int activity_image_crop_and_rotate_image_view_margin_top = 2131165297;
    public static int activity_image_crop_and_rotate_retake_margin_start = 2131165298;
    public static int activity_image_crop_and_rotate_rotation_height = 2131165299;
    public static int activity_image_crop_and_rotate_rotation_margin_bottom = 2131165300;
    public static int activity_image_crop_and_rotate_rotation_margin_end = 2131165301;
    public static int activity_image_crop_and_rotate_rotation_margin_start = 2131165302;
    public static int activity_image_crop_and_rotate_rotation_margin_top = 2131165303;
    public static int activity_image_crop_and_rotate_use_photo_margin_end = 2131165304;
    public static int activity_image_crop_and_rotate_use_photo_margin_top = 2131165305;
    public static int activity_photo_rejection_back_margin_start = 2131165306;
    public static int activity_photo_rejection_back_margin_top = 2131165307;
    public static int activity_photo_rejection_back_size = 2131165308;
    public static int activity_photo_rejection_header_margin_top = 2131165309;
    public static int activity_photo_rejection_image_view_margin_top = 2131165310;
    public static int activity_photo_rejection_reason_margin_end = 2131165311;
    public static int activity_photo_rejection_reason_margin_start = 2131165312;
    public static int activity_photo_rejection_reason_margin_top = 2131165313;
    /**
     * A run of four consecutive IDs, 2131165322 to 2131165325, for the attribute page's selection
     * buttons and wheel view.
     */
    public static int attribute_page_large_selection_button_size = 2131165322;
    public static int attribute_page_selection_button_margin = 2131165323;
    public static int attribute_page_small_selection_button_size = 2131165324;
    public static int attribute_page_wheel_view_height = 2131165325;
    /**
     * Booking card and list IDs, again consecutive, 2131165351 through 2131165354.
     */
    public static int booking_card_bottom_padding = 2131165351;
    public static int booking_card_top_padding = 2131165352;
    public static int booking_list_item_avatar = 2131165353;
    public static int booking_request_empty_state_image_size = 2131165354;
    public static int camera_roll_image_image_view_height = 2131165379;
    public static int care_credits_icon_size = 2131165389;
    /**
     * Seven consecutive IDs, 2131165410 to 2131165416, cover the discussion card and welcome
     * banner sizes.
     */
    public static int cm_discussion_card_height = 2131165410;
    public static int cm_discussion_card_width = 2131165411;
    public static int cm_welcome_banner_subtitle_text_size = 2131165412;
    public static int cm_welcome_banner_text_margin = 2131165413;
    public static int cm_welcome_banner_text_size = 2131165414;
    public static int cm_welcome_image_height = 2131165415;
    public static int cm_welcome_title_top_margin = 2131165416;
    public static int days_container_top_bottom_padding = 2131165463;
    /**
     * Despite the name, four_dp holds the ID 2131165572, not the number 4; only resolving it
     * through resources yields the size it names. The same holds for sixteen, sixteen_sp and
     * twenty_four_dp below.
     */
    public static int four_dp = 2131165572;
    public static int home_card_corner_radius = 2131165599;
    /**
     * hoopl_drop_down_drawable_padding sorts before every hoopla_ field because the underscore
     * comes before the letter a in character order, and its value 2131165600 is lower too.
     */
    public static int hoopl_drop_down_drawable_padding = 2131165600;
    /**
     * The hoopla_ fields rise by uneven steps (2131165618, then 2131165620, later 2131165629), so
     * their values do not form one contiguous block.
     */
    public static int hoopla_category_label_ht = 2131165618;
    public static int hoopla_dashed_divider_margin = 2131165620;
    public static int hoopla_date_time_view_top_margin = 2131165621;
    public static int hoopla_description_button_bottom_margin = 2131165622;
    public static int hoopla_drop_down_margin_end = 2131165623;
    public static int hoopla_drop_down_margin_top = 2131165624;
    public static int hoopla_face_pile_size = 2131165629;
    public static int hoopla_link_button_top_margin = 2131165642;
    public static int hoopla_list_top_margin = 2131165643;
    public static int hoopla_pill_slider_top_margin = 2131165646;
    public static int hoopla_range_view_bottom_margin = 2131165647;
    public static int hoopla_range_view_top_margin = 2131165648;
    public static int hoopla_stepper_top_margin = 2131165654;
    public static int hoopla_under_view_bottom_margin = 2131165662;
    public static int hoopla_under_view_side_margin = 2131165663;
    public static int hoopla_under_view_sub_header_top_margin = 2131165664;
    public static int hoopla_under_view_top_margin = 2131165665;
    public static int hoopla_under_view_top_margin_with_toolbar = 2131165666;
    public static int hoopla_weekly_calendar_view_top_margin = 2131165667;
    /**
     * Three consecutive icon size IDs, 2131165674 to 2131165676, ordered large, medium, small by
     * name.
     */
    public static int icon_large_size = 2131165674;
    public static int icon_medium_size = 2131165675;
    public static int icon_small_size = 2131165676;
    public static int large_image_button_size = 2131165720;
    public static int mae_maeo_top_bottom_padding = 2131165755;
    public static int margin_forty = 2131165759;
    public static int margin_twenty_five = 2131165786;
    public static int media_viewer_height = 2131165831;
    public static int medialightbox_add_photovideo_icon_height = 2131165832;
    public static int medialightbox_add_photovideo_icon_width = 2131165833;
    public static int medialightbox_photos_list_item_height = 2131165834;
    public static int medialightbox_photos_list_item_width = 2131165835;
    public static int onboard_confirmation_button_height = 2131166064;
    public static int onboard_confirmation_image_margin_bottom = 2131166065;
    public static int onboard_confirmation_image_margin_top = 2131166066;
    public static int range_bar_label_text_size = 2131166202;
    /**
     * sixteen and sixteen_sp are separate resources one ID apart (2131166259 and 2131166260); a
     * size ending in sp scales with the user's font setting, unlike dp.
     */
    public static int sixteen = 2131166259;
    public static int sixteen_sp = 2131166260;
    public static int text_size_small = 2131166305;
    public static int tob_title_tips_over_cta = 2131166314;
    public static int twenty_four_dp = 2131166325;
    /**
     * Highest literal value in the class, 2131166335; the fields after it do not follow the
     * literal ordering.
     */
    public static int video_viewer_ics_fragment_control_layout_marginbottom = 2131166335;

  /**
   * Unlike the literals above, these two take their values from the dimen entries of a separate
   * generated R class referenced by full name. They therefore follow whatever that class declares
   * rather than a fixed number here, and they sit outside the alphabetical and numeric ordering of
   * the rest.
   */
  public static int write_a_review_edittext_extra_height = com.drarivia.android.careview.R.dimen.write_a_review_edittext_extra_height;
  public static int hoopla_media_carousel_item_height = com.drarivia.android.careview.R.dimen.hoopla_media_carousel_item_height;
}
