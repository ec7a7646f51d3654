/*
 * Maps the profile's drawable names to ids once, when the class first loads; the fields are
 * non-final, so they are read at run time rather than inlined as constants.
 */
package shared.app.profile;

/**
 * The provider profile view's art, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableRes {
    /**
     * Each right-hand name must match its drawable resource exactly, so renaming or removing a
     * drawable breaks compilation on its line here.
     */
    public static int care_giver_item_bg = com.drarivia.android.careview.R.drawable.care_giver_item_bg;
    public static int green_filled_rectangle = com.drarivia.android.careview.R.drawable.green_filled_rectangle;
    public static int ic_calendar = com.drarivia.android.careview.R.drawable.ic_calendar;
    public static int ic_calendar_gray = com.drarivia.android.careview.R.drawable.ic_calendar_gray;
    /**
     * The icon fields keep the alphabetical order of the whole list, one field per drawable and
     * named after it.
     */
    public static int ic_companioncare = com.drarivia.android.careview.R.drawable.ic_companioncare;
    public static int ic_errandsgroceries = com.drarivia.android.careview.R.drawable.ic_errandsgroceries;
    public static int ic_favorite_off = com.drarivia.android.careview.R.drawable.ic_favorite_off;
    public static int ic_favorite_on = com.drarivia.android.careview.R.drawable.ic_favorite_on;
    public static int ic_helpwithpets = com.drarivia.android.careview.R.drawable.ic_helpwithpets;
    public static int ic_lightcleaning = com.drarivia.android.careview.R.drawable.ic_lightcleaning;
    public static int ic_line_gray = com.drarivia.android.careview.R.drawable.ic_line_gray;
    public static int ic_mealprep = com.drarivia.android.careview.R.drawable.ic_mealprep;
    public static int ic_organizinglaundry = com.drarivia.android.careview.R.drawable.ic_organizinglaundry;
    public static int ic_packingmoving = com.drarivia.android.careview.R.drawable.ic_packingmoving;
    public static int ic_transportation = com.drarivia.android.careview.R.drawable.ic_transportation;
}
