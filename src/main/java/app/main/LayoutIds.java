/*
 * Gives the screens in app.main their layout ids as plain static ints of one class. Each field is
 * copied from R.layout once, when the class is first initialized. Because the fields are not
 * final, the compiler cannot inline them into callers, so every read goes through this class and
 * sees any value later assigned to it. The class is abstract and holds nothing but these fields,
 * so it is only ever used through them.
 */
package app.main;

/**
 * The layout ids that the screens naming app.main read, one static field per name; each reads the app's
 * R.layout.
 */
public abstract class LayoutIds {
    /**
     * The initializers do not depend on one another, so their order carries no meaning. A field
     * whose R.layout entry is removed or renamed makes its line fail to compile, so a field and
     * its resource name must change together.
     */
    public static int forgot_password_activity = com.drarivia.android.careview.R.layout.forgot_password_activity;
    public static int forgot_password_fragment = com.drarivia.android.careview.R.layout.forgot_password_fragment;
    public static int choose_enrollment_type_activity = com.drarivia.android.careview.R.layout.choose_enrollment_type_activity;
    public static int activity_provider_additional_state_discloser = com.drarivia.android.careview.R.layout.activity_provider_additional_state_discloser;
    public static int provider_welcome_activity = com.drarivia.android.careview.R.layout.provider_welcome_activity;
    public static int activity_provider_sign_up_phone_number = com.drarivia.android.careview.R.layout.activity_provider_sign_up_phone_number;
    public static int activity_provider_sign_up_password = com.drarivia.android.careview.R.layout.activity_provider_sign_up_password;
    public static int activity_sign_up_map = com.drarivia.android.careview.R.layout.activity_sign_up_map;
    public static int activity_get_started = com.drarivia.android.careview.R.layout.activity_get_started;
    public static int activity_double_your_chances = com.drarivia.android.careview.R.layout.activity_double_your_chances;
    public static int custom_toolbar = com.drarivia.android.careview.R.layout.custom_toolbar;
    public static int activity_other_duties = com.drarivia.android.careview.R.layout.activity_other_duties;
    public static int activity_get_more_info = com.drarivia.android.careview.R.layout.activity_get_more_info;
    public static int activity_create_password = com.drarivia.android.careview.R.layout.activity_create_password;
    /**
     * The kba_question entries come in two pairs: an activity and a fragment layout, and the same
     * two ending in hoopla. Each reads the R.layout entry of the identical name, so the four are
     * separate resources with separate ids.
     */
    public static int kba_question_activity = com.drarivia.android.careview.R.layout.kba_question_activity;
    public static int kba_question_fragment = com.drarivia.android.careview.R.layout.kba_question_fragment;
    public static int kba_question_activity_hoopla = com.drarivia.android.careview.R.layout.kba_question_activity_hoopla;
    public static int kba_question_hoopla = com.drarivia.android.careview.R.layout.kba_question_hoopla;
    public static int activity_select_vertical = com.drarivia.android.careview.R.layout.activity_select_vertical;
    public static int activity_how_soon = com.drarivia.android.careview.R.layout.activity_how_soon;
    public static int activity_what_kind_of_child_care = com.drarivia.android.careview.R.layout.activity_what_kind_of_child_care;
    public static int activity_zip_code = com.drarivia.android.careview.R.layout.activity_zip_code;
    public static int seeker_basic_information_activity = com.drarivia.android.careview.R.layout.seeker_basic_information_activity;
    public static int basic_information_activity = com.drarivia.android.careview.R.layout.basic_information_activity;
    public static int buc_enrollment_activity = com.drarivia.android.careview.R.layout.buc_enrollment_activity;
    public static int buc_visitor_activity = com.drarivia.android.careview.R.layout.buc_visitor_activity;
    public static int collect_location_activity = com.drarivia.android.careview.R.layout.collect_location_activity;
    /**
     * Entries ending in _item sit among the other layouts here. Nothing in this class tells them
     * apart, since every field is an int id that is set and read the same way.
     */
    public static int places_list_item = com.drarivia.android.careview.R.layout.places_list_item;
    public static int add_photo_activity = com.drarivia.android.careview.R.layout.add_photo_activity;
    public static int pet_care_activity = com.drarivia.android.careview.R.layout.pet_care_activity;
    public static int pet_care_boarding_dogs_activity = com.drarivia.android.careview.R.layout.pet_care_boarding_dogs_activity;
    public static int pet_care_boarding_home_activity = com.drarivia.android.careview.R.layout.pet_care_boarding_home_activity;
    public static int pet_care_dog_details_item = com.drarivia.android.careview.R.layout.pet_care_dog_details_item;
    public static int pet_care_dog_photos_activity = com.drarivia.android.careview.R.layout.pet_care_dog_photos_activity;
    public static int pet_care_dog_photos_item = com.drarivia.android.careview.R.layout.pet_care_dog_photos_item;
    public static int pet_care_home_photos_activity = com.drarivia.android.careview.R.layout.pet_care_home_photos_activity;
    public static int pet_care_rates_activity = com.drarivia.android.careview.R.layout.pet_care_rates_activity;
    public static int pet_care_services_activity = com.drarivia.android.careview.R.layout.pet_care_services_activity;
    /**
     * A new entry takes the same form: a public static int with the name of its R.layout entry,
     * set from that entry.
     */
    public static int pet_care_take_over_activity = com.drarivia.android.careview.R.layout.pet_care_take_over_activity;
}
