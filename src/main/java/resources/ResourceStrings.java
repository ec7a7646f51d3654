/*
 * Copies string resource ids from R.string into static fields when the class initializes. The
 * values are ids to resolve to text, not the text itself. The sets of fields below are uneven in
 * size, so code that builds names or indexes from them cannot assume matching members.
 */
package resources;

/**
 * The hiring and applicant screens' texts, one static field per name; each reads the app's R.
 */
public abstract class ResourceStrings {
    /**
     * Reads R.string.matching_legal_disclaimer_text. The legal_disclaimer field in ResourceIds is
     * a view id, a different resource type with a different value.
     */
    public static int matching_legal_disclaimer_text = com.drarivia.android.careview.R.string.matching_legal_disclaimer_text;
    /**
     * onboarding_welcome_title1 and title2 are two separate entries, apart from the seeker and
     * provider sets below.
     */
    public static int onboarding_welcome_title1 = com.drarivia.android.careview.R.string.onboarding_welcome_title1;
    public static int onboarding_welcome_title2 = com.drarivia.android.careview.R.string.onboarding_welcome_title2;
    public static int onboarding_welcome_seeker_title = com.drarivia.android.careview.R.string.onboarding_welcome_seeker_title;
    /**
     * The seeker set has three content fields, content_1 to content_3, while the provider set has
     * only content_1 and content_2. Code that walks them by number must not expect a provider
     * content_3 here.
     */
    public static int onboarding_welcome_seeker_content_1 = com.drarivia.android.careview.R.string.onboarding_welcome_seeker_content_1;
    public static int onboarding_welcome_seeker_content_2 = com.drarivia.android.careview.R.string.onboarding_welcome_seeker_content_2;
    public static int onboarding_welcome_seeker_content_3 = com.drarivia.android.careview.R.string.onboarding_welcome_seeker_content_3;
    public static int onboarding_welcome_seeker_cta = com.drarivia.android.careview.R.string.onboarding_welcome_seeker_cta;
    public static int onboarding_welcome_seeker_finish_job_guide = com.drarivia.android.careview.R.string.onboarding_welcome_seeker_finish_job_guide;
    public static int onboarding_welcome_provider_title = com.drarivia.android.careview.R.string.onboarding_welcome_provider_title;
    public static int onboarding_welcome_provider_content_1 = com.drarivia.android.careview.R.string.onboarding_welcome_provider_content_1;
    public static int onboarding_welcome_provider_content_2 = com.drarivia.android.careview.R.string.onboarding_welcome_provider_content_2;
    public static int onboarding_welcome_provider_cta = com.drarivia.android.careview.R.string.onboarding_welcome_provider_cta;
    public static int onboarding_job_guide_title = com.drarivia.android.careview.R.string.onboarding_job_guide_title;
    /**
     * The job guide sitter set has title2 and content1 to content3, but this class has no sitter
     * title1 field.
     */
    public static int onboarding_job_guide_sitter_title2 = com.drarivia.android.careview.R.string.onboarding_job_guide_sitter_title2;
    public static int onboarding_job_guide_sitter_content1 = com.drarivia.android.careview.R.string.onboarding_job_guide_sitter_content1;
    public static int onboarding_job_guide_sitter_content2 = com.drarivia.android.careview.R.string.onboarding_job_guide_sitter_content2;
    public static int onboarding_job_guide_sitter_content3 = com.drarivia.android.careview.R.string.onboarding_job_guide_sitter_content3;
    public static int onboarding_job_guide_sitter_cta = com.drarivia.android.careview.R.string.onboarding_job_guide_sitter_cta;
    public static int hiring_title = com.drarivia.android.careview.R.string.hiring_title;
    /**
     * The timetracking guide sitter set has title1, title2 and content3 only.
     * onboarding_timetracking_guide_title1 at the end is a separate entry without the sitter part.
     */
    public static int onboarding_timetracking_guide_sitter_title1 = com.drarivia.android.careview.R.string.onboarding_timetracking_guide_sitter_title1;
    public static int onboarding_timetracking_guide_sitter_title2 = com.drarivia.android.careview.R.string.onboarding_timetracking_guide_sitter_title2;
    public static int onboarding_timetracking_guide_sitter_content3 = com.drarivia.android.careview.R.string.onboarding_timetracking_guide_sitter_content3;
    public static int onboarding_job_timetracking_guide_cta = com.drarivia.android.careview.R.string.onboarding_job_timetracking_guide_cta;
    public static int onboarding_timetracking_guide_title1 = com.drarivia.android.careview.R.string.onboarding_timetracking_guide_title1;
}
