package rr;

/**
 * The search screens' texts, one static field per name; each reads the app's R.
 */
public abstract class Strings {
    public static int ends_next_day = com.drarivia.android.careview.R.string.ends_next_day;
    public static int date_and_time = com.drarivia.android.careview.R.string.date_and_time;
    public static int choose_date = com.drarivia.android.careview.R.string.choose_date;
    public static int select_time = com.drarivia.android.careview.R.string.select_time;
}
