/*
 * Maps each bound layout's root tag to that layout's resource id taken from LayoutIds, so a tag
 * read from an inflated root can be turned back into its layout. The map is filled once, in the
 * static initializer, when the class is first used; a tag that is not among the thirty keys, such
 * as one ending in a number other than _0, gives null from get. The class is abstract only to hold
 * its static members.
 */
package layouts;

import java.util.HashMap;

/**
 * The enterprise-benefits module's bound layouts by their roots' layout tag ("layout/NAME_0"), as the mapper's
 * getLayoutId looks them up.
 */
public abstract class LayoutIdMap {
    /**
     * Capacity 30 rounds up to a table of 32 with a resize threshold of 24 at the default 0.75
     * load factor, so the thirty puts below grow it once, to 64 buckets.
     */
    public static final HashMap<String, Integer> viewIdToLayoutId = new HashMap<>(30);

    static {
        // Each key is the layout name with "layout/" before it and "_0" after it, so alerts_view
        // becomes "layout/alerts_view_0". The value is boxed from the LayoutIds field at
        // initialization, so a later change to that field does not reach the map.
        viewIdToLayoutId.put("layout/alerts_view_0", LayoutIds.alerts_view);
        viewIdToLayoutId.put("layout/billing_row_item_0", LayoutIds.billing_row_item);
        viewIdToLayoutId.put("layout/bookings_item_view_0", LayoutIds.bookings_item_view);
        viewIdToLayoutId.put("layout/bookings_view_0", LayoutIds.bookings_view);
        viewIdToLayoutId.put("layout/buc_view_0", LayoutIds.buc_view);
        viewIdToLayoutId.put("layout/claims_detail_activity_0", LayoutIds.claims_detail_activity);
        viewIdToLayoutId.put("layout/claims_list_activity_0", LayoutIds.claims_list_activity);
        viewIdToLayoutId.put("layout/claims_list_fragment_0", LayoutIds.claims_list_fragment);
        viewIdToLayoutId.put("layout/claims_list_item_0", LayoutIds.claims_list_item);
        viewIdToLayoutId.put("layout/company_view_0", LayoutIds.company_view);
        viewIdToLayoutId.put("layout/coronavirus_view_0", LayoutIds.coronavirus_view);
        viewIdToLayoutId.put("layout/enterprise_buc_plan_activity_0", LayoutIds.enterprise_buc_plan_activity);
        viewIdToLayoutId.put("layout/enterprise_enrollment_activity_0", LayoutIds.enterprise_enrollment_activity);
        viewIdToLayoutId.put("layout/enterprise_enrollment_companies_fragment_0", LayoutIds.enterprise_enrollment_companies_fragment);
        viewIdToLayoutId.put("layout/enterprise_enrollment_information_fragment_0", LayoutIds.enterprise_enrollment_information_fragment);
        viewIdToLayoutId.put("layout/enterprise_enrollment_item_0", LayoutIds.enterprise_enrollment_item);
        viewIdToLayoutId.put("layout/enterprise_home_mhp_fragment_0", LayoutIds.enterprise_home_mhp_fragment);
        viewIdToLayoutId.put("layout/enterprise_reimburse_bank_activity_0", LayoutIds.enterprise_reimburse_bank_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_check_activity_0", LayoutIds.enterprise_reimburse_check_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_confirmation_activity_0", LayoutIds.enterprise_reimburse_confirmation_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_main_activity_0", LayoutIds.enterprise_reimburse_main_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_personal_network_activity_0", LayoutIds.enterprise_reimburse_personal_network_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_pet_network_activity_0", LayoutIds.enterprise_reimburse_pet_network_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_receipt_activity_0", LayoutIds.enterprise_reimburse_receipt_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_review_activity_0", LayoutIds.enterprise_reimburse_review_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_type_activity_0", LayoutIds.enterprise_reimburse_type_activity);
        viewIdToLayoutId.put("layout/enterprise_reimburse_who_item_0", LayoutIds.enterprise_reimburse_who_item);
        viewIdToLayoutId.put("layout/life_mart_view_0", LayoutIds.life_mart_view);
        viewIdToLayoutId.put("layout/popular_view_0", LayoutIds.popular_view);
        // The entries go in alphabetical order of layout name, which only aids reading; a HashMap
        // keeps no order.
        viewIdToLayoutId.put("layout/user_view_0", LayoutIds.user_view);
    }
}
