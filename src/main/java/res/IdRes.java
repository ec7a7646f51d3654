/*
 * Copies the hybrid2 job card's view ids into plain static ints when the class is first loaded.
 * The fields are not final, so they are not constant expressions: Java rejects them as switch case
 * labels, and any code can overwrite one, which changes every later lookup through it. The fields
 * are in alphabetical order.
 */
package res;

/**
 * The hybrid2 job card's view ids, one static field per name; each reads the app's R.
 */
public abstract class IdRes {
    public static int apply_text = com.drarivia.android.careview.R.id.apply_text;
    /**
     * The seven container layout ids are separate fields, not an array, so code that picks one by
     * number must name each field itself.
     */
    public static int container_layout_1 = com.drarivia.android.careview.R.id.container_layout_1;
    public static int container_layout_2 = com.drarivia.android.careview.R.id.container_layout_2;
    public static int container_layout_3 = com.drarivia.android.careview.R.id.container_layout_3;
    public static int container_layout_4 = com.drarivia.android.careview.R.id.container_layout_4;
    public static int container_layout_5 = com.drarivia.android.careview.R.id.container_layout_5;
    public static int container_layout_6 = com.drarivia.android.careview.R.id.container_layout_6;
    public static int container_layout_7 = com.drarivia.android.careview.R.id.container_layout_7;
    public static int cost_to_apply_divider = com.drarivia.android.careview.R.id.cost_to_apply_divider;
    public static int emptyCTA = com.drarivia.android.careview.R.id.emptyCTA;
    /**
     * The alphabetical order splits the weekday ids: friday_text sits here and the other six
     * follow job_header_title, so a change to the day labels touches both places.
     */
    public static int friday_text = com.drarivia.android.careview.R.id.friday_text;
    public static int job_details_apply_cta = com.drarivia.android.careview.R.id.job_details_apply_cta;
    public static int job_details_availability_layout = com.drarivia.android.careview.R.id.job_details_availability_layout;
    public static int job_details_cta_apply_container = com.drarivia.android.careview.R.id.job_details_cta_apply_container;
    public static int job_details_cta_text = com.drarivia.android.careview.R.id.job_details_cta_text;
    public static int job_details_description_block = com.drarivia.android.careview.R.id.job_details_description_block;
    public static int job_details_hybrid2_scroll = com.drarivia.android.careview.R.id.job_details_hybrid2_scroll;
    public static int job_details_pass_container = com.drarivia.android.careview.R.id.job_details_pass_container;
    public static int job_details_pass_cta = com.drarivia.android.careview.R.id.job_details_pass_cta;
    /**
     * The three footer item text ids follow the same numbered pattern as the containers, with one
     * field each.
     */
    public static int job_footer_layout_item1_text = com.drarivia.android.careview.R.id.job_footer_layout_item1_text;
    public static int job_footer_layout_item2_text = com.drarivia.android.careview.R.id.job_footer_layout_item2_text;
    public static int job_footer_layout_item3_text = com.drarivia.android.careview.R.id.job_footer_layout_item3_text;
    public static int job_footer_sub_title = com.drarivia.android.careview.R.id.job_footer_sub_title;
    public static int job_footer_title = com.drarivia.android.careview.R.id.job_footer_title;
    /**
     * job_header here and job_header_fragment in IdRes2 are distinct names and so distinct ids,
     * and a view found by one is not found by the other.
     */
    public static int job_header = com.drarivia.android.careview.R.id.job_header;
    public static int job_header_image = com.drarivia.android.careview.R.id.job_header_image;
    public static int job_header_slots_title = com.drarivia.android.careview.R.id.job_header_slots_title;
    public static int job_header_sub_title = com.drarivia.android.careview.R.id.job_header_sub_title;
    public static int job_header_title = com.drarivia.android.careview.R.id.job_header_title;
    /**
     * Each weekday text id resolves to the same int wherever another layout reuses that name,
     * because R.id values are assigned per name across the app.
     */
    public static int monday_text = com.drarivia.android.careview.R.id.monday_text;
    public static int saturday_text = com.drarivia.android.careview.R.id.saturday_text;
    public static int sunday_text = com.drarivia.android.careview.R.id.sunday_text;
    public static int thursday_text = com.drarivia.android.careview.R.id.thursday_text;
    public static int tuesday_text = com.drarivia.android.careview.R.id.tuesday_text;
    public static int wednesday_text = com.drarivia.android.careview.R.id.wednesday_text;
}
