/*
 * Holds one static int per bound layout name, each copied from the app's R.layout when the class
 * is initialized, so LayoutIdMap and other code can name the ids through this class. The fields
 * are not final, so they are not compile-time constants: Java reads them through the field at each
 * use, and they cannot serve as case labels in a switch. The class is abstract only to hold its
 * static fields.
 */
package layouts;

/**
 * The enterprise-benefits module's bound layouts (the ones its DataBinderMapperImpl maps), one static field per name;
 * each reads the app's R.layout.
 */
public abstract class LayoutIds {
    /**
     * The initializers run in declaration order during class initialization, and the first touch
     * of any field, as LayoutIdMap's static block makes, loads all of them.
     */
    public static int alerts_view = com.drarivia.android.careview.R.layout.alerts_view;
    public static int billing_row_item = com.drarivia.android.careview.R.layout.billing_row_item;
    public static int bookings_item_view = com.drarivia.android.careview.R.layout.bookings_item_view;
    public static int bookings_view = com.drarivia.android.careview.R.layout.bookings_view;
    public static int buc_view = com.drarivia.android.careview.R.layout.buc_view;
    public static int claims_detail_activity = com.drarivia.android.careview.R.layout.claims_detail_activity;
    public static int claims_list_activity = com.drarivia.android.careview.R.layout.claims_list_activity;
    public static int claims_list_fragment = com.drarivia.android.careview.R.layout.claims_list_fragment;
    public static int claims_list_item = com.drarivia.android.careview.R.layout.claims_list_item;
    public static int company_view = com.drarivia.android.careview.R.layout.company_view;
    public static int coronavirus_view = com.drarivia.android.careview.R.layout.coronavirus_view;
    /**
     * Each field name matches its R.layout entry; a name with no such entry stops the class from
     * compiling.
     */
    public static int enterprise_buc_plan_activity = com.drarivia.android.careview.R.layout.enterprise_buc_plan_activity;
    public static int enterprise_enrollment_activity = com.drarivia.android.careview.R.layout.enterprise_enrollment_activity;
    public static int enterprise_enrollment_companies_fragment = com.drarivia.android.careview.R.layout.enterprise_enrollment_companies_fragment;
    public static int enterprise_enrollment_information_fragment = com.drarivia.android.careview.R.layout.enterprise_enrollment_information_fragment;
    public static int enterprise_enrollment_item = com.drarivia.android.careview.R.layout.enterprise_enrollment_item;
    public static int enterprise_home_mhp_fragment = com.drarivia.android.careview.R.layout.enterprise_home_mhp_fragment;
    public static int enterprise_reimburse_bank_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_bank_activity;
    public static int enterprise_reimburse_check_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_check_activity;
    public static int enterprise_reimburse_confirmation_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_confirmation_activity;
    public static int enterprise_reimburse_main_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_main_activity;
    public static int enterprise_reimburse_personal_network_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_personal_network_activity;
    public static int enterprise_reimburse_pet_network_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_pet_network_activity;
    public static int enterprise_reimburse_receipt_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_receipt_activity;
    public static int enterprise_reimburse_review_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_review_activity;
    public static int enterprise_reimburse_type_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_type_activity;
    public static int enterprise_reimburse_who_item = com.drarivia.android.careview.R.layout.enterprise_reimburse_who_item;
    public static int life_mart_view = com.drarivia.android.careview.R.layout.life_mart_view;
    public static int popular_view = com.drarivia.android.careview.R.layout.popular_view;
    /**
     * user_view is the last of thirty fields, and LayoutIdMap holds one key for each, so a field
     * added here is found by tag only after a matching put there.
     */
    public static int user_view = com.drarivia.android.careview.R.layout.user_view;
}
