package app.core;

/**
 * View ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
    public static int disclaimer_text = com.drarivia.android.careview.R.id.disclaimer_text;
    public static int next = com.drarivia.android.careview.R.id.next;
    public static int button_ok = com.drarivia.android.careview.R.id.button_ok;
    public static int preliminary_check = com.drarivia.android.careview.R.id.preliminary_check;
    public static int textDisclaimer = com.drarivia.android.careview.R.id.textDisclaimer;
    public static int buttonJoin = com.drarivia.android.careview.R.id.buttonJoin;
}
