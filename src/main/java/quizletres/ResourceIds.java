package quizletres;

/**
 * The quiz screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class ResourceIds {
    public static int drop_down_indicator = com.drarivia.android.careview.R.id.drop_down_indicator;
    public static int success_text = com.drarivia.android.careview.R.id.success_text;
    public static int toolbar_content = com.drarivia.android.careview.R.id.toolbar_content;
}
