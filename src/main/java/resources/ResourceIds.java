/*
 * Copies view ids from R.id into static fields at class initialization, for findViewById-style
 * lookups. The fields are not final, so the compiler does not inline them: reads happen at run
 * time, and none can be a switch case label.
 */
package resources;

/**
 * The hiring and applicant screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class ResourceIds {
    public static int cta = com.drarivia.android.careview.R.id.cta;
    public static int got_it_cta = com.drarivia.android.careview.R.id.got_it_cta;
    public static int header = com.drarivia.android.careview.R.id.header;
    /**
     * header, header1 and header2 are three different R.id entries.
     */
    public static int header1 = com.drarivia.android.careview.R.id.header1;
    public static int header2 = com.drarivia.android.careview.R.id.header2;
    public static int image = com.drarivia.android.careview.R.id.image;
    /**
     * Reads the same R.id.legal_disclaimer as res.ResourceIds.legal_disclaimer, so the two fields
     * hold one id.
     */
    public static int legal_disclaimer = com.drarivia.android.careview.R.id.legal_disclaimer;
    public static int scroll_child_view = com.drarivia.android.careview.R.id.scroll_child_view;
    public static int scroll_view = com.drarivia.android.careview.R.id.scroll_view;
    /**
     * content_1 to content_3 each have their own id. content_1_image, content_2_image and
     * content_3_layout are further separate ids and are not derived from them.
     */
    public static int content_1 = com.drarivia.android.careview.R.id.content_1;
    public static int content_2 = com.drarivia.android.careview.R.id.content_2;
    public static int content_3 = com.drarivia.android.careview.R.id.content_3;
    public static int content_1_image = com.drarivia.android.careview.R.id.content_1_image;
    public static int content_2_image = com.drarivia.android.careview.R.id.content_2_image;
    public static int content_3_layout = com.drarivia.android.careview.R.id.content_3_layout;
    public static int pre_hire_content = com.drarivia.android.careview.R.id.pre_hire_content;
    public static int action_guide_skip = com.drarivia.android.careview.R.id.action_guide_skip;
    public static int cta_continue = com.drarivia.android.careview.R.id.cta_continue;
    public static int hire_survey_items = com.drarivia.android.careview.R.id.hire_survey_items;
    public static int hiring_contacts_activity_root = com.drarivia.android.careview.R.id.hiring_contacts_activity_root;
    public static int hired_name = com.drarivia.android.careview.R.id.hired_name;
    public static int hired_phone = com.drarivia.android.careview.R.id.hired_phone;
    public static int hired_email = com.drarivia.android.careview.R.id.hired_email;
    public static int mark_hired_cta = com.drarivia.android.careview.R.id.mark_hired_cta;
}
