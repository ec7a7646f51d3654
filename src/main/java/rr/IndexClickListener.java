/*
 * Gives this package its own int fields for view ids declared in the app module's generated R.id,
 * each reached by its fully qualified name and copied under the same name. The fields are static
 * but not final, so each takes its value when the class is initialized and any code may assign it
 * afterwards. Because they are not compile-time constants, none of them can be a case label in a
 * switch. The class is abstract, so it can't be made with new, and its fields are read statically.
 */
package rr;

/**
 * The search screens' view ids (the more-filters screen names its table so), one static field per name; each reads the app's R.
 */
public abstract class IndexClickListener {
    /**
     * Age, gender and language each have three ids here, with the suffixes _layout, _list and
     * _radio_group, and each is a separate R.id entry.
     */
    public static int age_layout = com.drarivia.android.careview.R.id.age_layout;
    public static int age_list = com.drarivia.android.careview.R.id.age_list;
    public static int age_radio_group = com.drarivia.android.careview.R.id.age_radio_group;
    /**
     * apply_cta and apply_cta_layout are two distinct R.id names, so a lookup by one never returns
     * the view that carries the other.
     */
    public static int apply_cta = com.drarivia.android.careview.R.id.apply_cta;
    public static int apply_cta_layout = com.drarivia.android.careview.R.id.apply_cta_layout;
    public static int carePro = com.drarivia.android.careview.R.id.carePro;
    public static int college = com.drarivia.android.careview.R.id.college;
    public static int education_layout = com.drarivia.android.careview.R.id.education_layout;
    public static int gender_layout = com.drarivia.android.careview.R.id.gender_layout;
    public static int gender_list = com.drarivia.android.careview.R.id.gender_list;
    public static int gender_radio_group = com.drarivia.android.careview.R.id.gender_radio_group;
    public static int graduate = com.drarivia.android.careview.R.id.graduate;
    public static int hasPhoto = com.drarivia.android.careview.R.id.hasPhoto;
    public static int hasVideo = com.drarivia.android.careview.R.id.hasVideo;
    public static int keyword = com.drarivia.android.careview.R.id.keyword;
    public static int language_layout = com.drarivia.android.careview.R.id.language_layout;
    public static int language_list = com.drarivia.android.careview.R.id.language_list;
    public static int language_radio_group = com.drarivia.android.careview.R.id.language_radio_group;
    public static int moreFiltersRootView = com.drarivia.android.careview.R.id.moreFiltersRootView;
    public static int searchRefineComfortableWithPets = com.drarivia.android.careview.R.id.searchRefineComfortableWithPets;
    public static int searchRefineHasOwnTransportation = com.drarivia.android.careview.R.id.searchRefineHasOwnTransportation;
    public static int searchRefineNonSmoker = com.drarivia.android.careview.R.id.searchRefineNonSmoker;
    public static int searchRefineRecentlyActive = com.drarivia.android.careview.R.id.searchRefineRecentlyActive;
    public static int sort_by_radio_group = com.drarivia.android.careview.R.id.sort_by_radio_group;
    public static int action_clear = com.drarivia.android.careview.R.id.action_clear;
}
