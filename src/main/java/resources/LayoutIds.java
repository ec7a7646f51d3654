/*
 * Copies layout resource ids from R.layout into static fields when the class initializes, and each
 * value is a layout to inflate. Field names match the R.layout entry names one for one, and an
 * R.layout entry takes its name from the layout file, so renaming a layout file also means
 * changing the entry read here.
 */
package resources;

/**
 * The claim summary's and the claim type's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
    public static int review_providers_contact_item = com.drarivia.android.careview.R.layout.review_providers_contact_item;
    public static int review_providers_header = com.drarivia.android.careview.R.layout.review_providers_header;
    public static int review_providers_activity = com.drarivia.android.careview.R.layout.review_providers_activity;
    /**
     * activity_hoopla_review_providers and review_providers_activity are separate layouts read
     * from two R.layout entries, so one cannot replace the other.
     */
    public static int activity_hoopla_review_providers = com.drarivia.android.careview.R.layout.activity_hoopla_review_providers;
    public static int enterprise_reimburse_review_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_review_activity;
    public static int enterprise_reimburse_type_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_type_activity;
    public static int activity_hoopla_provider_profile = com.drarivia.android.careview.R.layout.activity_hoopla_provider_profile;
    public static int media_carousel_view = com.drarivia.android.careview.R.layout.media_carousel_view;
    public static int media_carousel_view_item = com.drarivia.android.careview.R.layout.media_carousel_view_item;
    public static int media_carousel_edit_item = com.drarivia.android.careview.R.layout.media_carousel_edit_item;
    public static int media_popover = com.drarivia.android.careview.R.layout.media_popover;
}
