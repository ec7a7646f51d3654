package res;

/**
 * The reminder and quiz screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class ResourceLayouts {
    public static int activity_reminder_send_success = com.drarivia.android.careview.R.layout.activity_reminder_send_success;
}
