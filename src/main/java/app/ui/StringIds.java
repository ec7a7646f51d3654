/*
 * Holds int ids for strings, read by field name; LocationCallback2 passes location_error to
 * getString for its location toast. The fields are public static but not final, so they are not
 * compile-time constants: each read goes through the field, and any code could reassign one. An id
 * that names no string resource makes Resources.getString throw Resources.NotFoundException.
 */
package app.ui;

public abstract class StringIds {
    /**
     * From here to zip_code the values rise in the same order as the names sort and no two repeat,
     * so the list can be scanned by either.
     */
    public static int accept = 2131886109;
    public static int add_another_child = 2131886158;
    public static int advanced_job_search = 2131886200;
    public static int and = 2131886228;
    public static int apply = 2131886241;
    public static int assisted_bio = 2131886251;
    public static int assisted_bio_description = 2131886252;
    public static int assisted_bio_learn_more_url = 2131886253;
    public static int availability = 2131886257;
    public static int baby_sitter = 2131886267;
    public static int birth_month_and_year_hint = 2131886297;
    public static int boarding = 2131886302;
    public static int booking_canceled_banner_text = 2131886308;
    public static int care_details_unknown = 2131886381;
    public static int caregiver_rate_in_dollar = 2131886446;
    public static int cat = 2131886449;
    public static int cats = 2131886450;
    /**
     * The four check_child_information fields hold consecutive values, one per name suffix: none,
     * future_date, invalid and placeholder.
     */
    public static int check_child_information_error = 2131886463;
    public static int check_child_information_future_date_error = 2131886464;
    public static int check_child_information_invalid_error = 2131886465;
    public static int check_child_information_placeholder_error = 2131886466;
    public static int child_day_care = 2131886477;
    public static int child_minder = 2131886479;
    public static int child_number = 2131886481;
    public static int chosen_jobs_description = 2131886489;
    public static int close = 2131886494;
    public static int close_hourly_rate_popover = 2131886496;
    public static int cta_learn_more = 2131886578;
    public static int decline = 2131886600;
    public static int details = 2131886620;
    public static int dismiss = 2131886627;
    public static int dog = 2131886633;
    public static int dog_walking = 2131886634;
    public static int dogs = 2131886636;
    public static int dot_one_walk = 2131886642;
    public static int error = 2131886729;
    public static int error_header = 2131886737;
    public static int family_care = 2131886777;
    public static int get_everything_above_plus = 2131886831;
    public static int hint_phone_number = 2131886878;
    /**
     * hourly_rate and hourly_rates are distinct fields with different values, so the singular and
     * plural names are not interchangeable.
     */
    public static int hourly_rate = 2131887002;
    public static int hourly_rate_popover_title = 2131887004;
    public static int hourly_rate_tip = 2131887005;
    public static int hourly_rates = 2131887006;
    public static int housekeeping = 2131887013;
    public static int ib_child_care = 2131887021;
    public static int ib_pet_care = 2131887022;
    public static int im_expecting = 2131887024;
    public static int in_your_home = 2131887030;
    public static int invalid_phone_format = 2131887059;
    public static int invalid_zipcode_message = 2131887066;
    public static int job_map = 2131887084;
    public static int job_match_settings = 2131887087;
    /**
     * Each less_than_1_ field has a one_ counterpart further down, one_mile_away, one_min_away and
     * one_min_drive, each with its own id.
     */
    public static int less_than_1_mile_away = 2131887118;
    public static int less_than_1_min_away = 2131887119;
    public static int less_than_1_min_drive = 2131887120;
    public static int min_walk = 2131887210;
    public static int month_year_format = 2131887226;
    public static int my_rate = 2131887270;
    public static int nannies_recurring_babysitters = 2131887274;
    /**
     * The field name keeps the spelling subtilte, unlike onetime_babysitters_subtitle; code must
     * use it as spelled.
     */
    public static int nannies_recurring_babysitters_subtilte = 2131887275;
    public static int nanny = 2131887276;
    public static int nanny_or_babysitter = 2131887277;
    public static int nanny_share = 2131887278;
    public static int needs_your_response = 2131887305;
    public static int no_browsers_message = 2131887330;
    public static int ok = 2131887360;
    public static int one_mile_away = 2131887368;
    public static int one_min_away = 2131887369;
    public static int one_min_drive = 2131887370;
    /**
     * one_walk, one_walk_duration and one_walk_duration_again are three separate ids despite the
     * shared stem.
     */
    public static int one_walk = 2131887377;
    public static int one_walk_duration = 2131887378;
    public static int one_walk_duration_again = 2131887379;
    public static int onetime_babysitters = 2131887380;
    public static int onetime_babysitters_subtitle = 2131887381;
    public static int pending_and_past_jobs = 2131887428;
    public static int per_hr = 2131887432;
    public static int per_unit_text = 2131887433;
    public static int per_walk_duration = 2131887434;
    public static int pet_sitting = 2131887440;
    public static int phone_is_required = 2131887446;
    public static int rate_hour = 2131887568;
    public static int remove_child = 2131887599;
    public static int repeat = 2131887602;
    public static int save = 2131887667;
    public static int senior_care_badge = 2131887767;
    public static int start_date_and_nights_text = 2131887828;
    public static int start_end_dates_and_nights_text = 2131887831;
    public static int starts = 2131887835;
    public static int total = 2131887969;
    public static int tutoring = 2131887976;
    public static int txt_bullet = 2131887980;
    public static int unknown_error = 2131888006;
    public static int up_to = 2131888007;
    public static int view_job_cta_text = 2131888079;
    public static int walk_duration = 2131888084;
    public static int what_is_an_assisted_bio = 2131888105;
    public static int what_kind_of_care = 2131888108;
    public static int when_browsing = 2131888114;
    public static int when_do_you_need = 2131888116;
    public static int when_month = 2131888118;
    public static int when_now = 2131888119;
    public static int when_week = 2131888120;
    public static int where_do_you_need_care_zip = 2131888122;
    public static int who_needs_care = 2131888124;
    public static int x = 2131888144;
    public static int you_dont_have_any_one_time_job = 2131888154;
    public static int you_dont_have_any_recurring_jobs = 2131888155;
    public static int zip_code = 2131888163;
    /**
     * Listed last, out of alphabetical place, yet its value falls between less_than_1_min_drive
     * and min_walk, where its name would sort; LocationCallback2 shows it in every failure path.
     */
    public static int location_error = 2131887155;
}
