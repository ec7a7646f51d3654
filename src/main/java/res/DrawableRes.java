package res;

/**
 * The job screens' images, one static field per name; each reads the app's R.
 */
public abstract class DrawableRes {
    public static int checkbox_calendar_pattern = com.drarivia.android.careview.R.drawable.checkbox_calendar_pattern;
    public static int house_keeping_icon = com.drarivia.android.careview.R.drawable.house_keeping_icon;
    public static int hybrid2_boosted_job = com.drarivia.android.careview.R.drawable.hybrid2_boosted_job;
    public static int ic_kid = com.drarivia.android.careview.R.drawable.ic_kid;
    public static int white_lightning = com.drarivia.android.careview.R.drawable.white_lightning;
}
