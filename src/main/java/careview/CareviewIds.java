package careview;

/**
 * The seeker header's view ids, one static field per name; each reads the app's R.
 */
public abstract class CareviewIds {
    public static int profile_header = com.drarivia.android.careview.R.id.profile_header;
    public static int profile_img = com.drarivia.android.careview.R.id.profile_img;
    public static int name = com.drarivia.android.careview.R.id.name;
    public static int address_text = com.drarivia.android.careview.R.id.address_text;
    public static int pin_code_text = com.drarivia.android.careview.R.id.pin_code_text;
    public static int phone_text = com.drarivia.android.careview.R.id.phone_text;
    public static int smb_member_label = com.drarivia.android.careview.R.id.smb_member_label;
    public static int settings = com.drarivia.android.careview.R.id.settings;
}
