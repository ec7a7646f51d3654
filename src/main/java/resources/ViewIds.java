/*
 * Copies view ids from R.id into static fields when the class initializes. An id can be declared
 * in several layouts, so a lookup by one of these ids finds a view only within the hierarchy it is
 * called on.
 */
package resources;

/**
 * View ids of the screens that build their views in code, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
    public static int review_providers_contact_place = com.drarivia.android.careview.R.id.review_providers_contact_place;
    public static int review_providers_contact_name = com.drarivia.android.careview.R.id.review_providers_contact_name;
    public static int review_providers_contacts_list = com.drarivia.android.careview.R.id.review_providers_contacts_list;
    public static int return_btn = com.drarivia.android.careview.R.id.return_btn;
    public static int close = com.drarivia.android.careview.R.id.close;
    public static int thanks_first_line = com.drarivia.android.careview.R.id.thanks_first_line;
    public static int profile_container_fragment = com.drarivia.android.careview.R.id.profile_container_fragment;
    /**
     * tvHeader and ivBack read R.id entries with these exact names, so renaming either field does
     * not rename the resource.
     */
    public static int tvHeader = com.drarivia.android.careview.R.id.tvHeader;
    public static int ivBack = com.drarivia.android.careview.R.id.ivBack;
    public static int providerProfileFragment = com.drarivia.android.careview.R.id.providerProfileFragment;
    public static int bannerItemImageContainer = com.drarivia.android.careview.R.id.bannerItemImageContainer;
    public static int bannerItemImage = com.drarivia.android.careview.R.id.bannerItemImage;
    public static int bannerItemPlayCTA = com.drarivia.android.careview.R.id.bannerItemPlayCTA;
    public static int bannerItemText = com.drarivia.android.careview.R.id.bannerItemText;
    public static int bannerItemTextContainer = com.drarivia.android.careview.R.id.bannerItemTextContainer;
    public static int bannerItemCTA = com.drarivia.android.careview.R.id.bannerItemCTA;
    /**
     * label is a plain id name, and its R.id value is the same in every layout that declares that
     * id.
     */
    public static int label = com.drarivia.android.careview.R.id.label;
    public static int addVideoCTA = com.drarivia.android.careview.R.id.addVideoCTA;
    public static int addPhotoCTA = com.drarivia.android.careview.R.id.addPhotoCTA;
}
