/*
 * Java code reads view ids through these fields and passes them to findViewById. A lookup finds a
 * view only where the searched layout declares the id, and returns null otherwise.
 */
package app.core;

/**
 * View ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
    /**
     * Values are copied once, at class initialization, into non-final fields, so any assignment
     * changes the id all later readers see.
     */
    public static int disclaimer_text = com.drarivia.android.careview.R.id.disclaimer_text;
    public static int next = com.drarivia.android.careview.R.id.next;
    public static int button_ok = com.drarivia.android.careview.R.id.button_ok;
    public static int preliminary_check = com.drarivia.android.careview.R.id.preliminary_check;
    public static int textDisclaimer = com.drarivia.android.careview.R.id.textDisclaimer;
    /**
     * An id can be declared in more than one layout, so the view a lookup returns depends on the
     * hierarchy it searches.
     */
    public static int edit_text_first_name = com.drarivia.android.careview.R.id.edit_text_first_name;
    public static int edit_text_last_name = com.drarivia.android.careview.R.id.edit_text_last_name;
    public static int edit_text_mailing_address = com.drarivia.android.careview.R.id.edit_text_mailing_address;
    public static int edit_text_zip_code = com.drarivia.android.careview.R.id.edit_text_zip_code;
    public static int edit_text_mail_address = com.drarivia.android.careview.R.id.edit_text_mail_address;
    public static int edit_text_dob = com.drarivia.android.careview.R.id.edit_text_dob;
    public static int edit_text_phone_no = com.drarivia.android.careview.R.id.edit_text_phone_no;
    public static int edit_text_email_address = com.drarivia.android.careview.R.id.edit_text_email_address;
    public static int nestedScrollView = com.drarivia.android.careview.R.id.nestedScrollView;
    public static int buttonJoin = com.drarivia.android.careview.R.id.buttonJoin;
    public static int cta = com.drarivia.android.careview.R.id.cta;
    public static int primary_header = com.drarivia.android.careview.R.id.primary_header;
    public static int body = com.drarivia.android.careview.R.id.body;
}
