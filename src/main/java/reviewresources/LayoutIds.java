package reviewresources;

/** The review screen's layout ids; each reads the app's R.layout. */
public abstract class LayoutIds {
    public static int show_review_activity = com.drarivia.android.careview.R.layout.show_review_activity;
}
