package reviewresources;

/** The review screen's view ids; each reads the app's R.id. */
public abstract class ViewIds {
    public static int parent_view = com.drarivia.android.careview.R.id.parent_view;
    public static int show_review_scroll_container = com.drarivia.android.careview.R.id.show_review_scroll_container;
}
