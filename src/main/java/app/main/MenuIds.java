package app.main;

/** The menu ids that the screens naming app.main read, one static field per name; each reads the app's R.menu. */
public abstract class MenuIds {
    public static int collect_location = com.drarivia.android.careview.R.menu.collect_location;
}
