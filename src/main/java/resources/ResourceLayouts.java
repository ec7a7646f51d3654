/*
 * Copies layout resource ids from R.layout into static fields at class initialization. Each field
 * is a layout to inflate and carries the same name as the R.layout entry it reads.
 */
package resources;

/**
 * The hiring and applicant screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class ResourceLayouts {
    public static int activity_care_match_overlay = com.drarivia.android.careview.R.layout.activity_care_match_overlay;
    public static int onboarding_welcome_activity = com.drarivia.android.careview.R.layout.onboarding_welcome_activity;
    public static int onboarding_on_the_job_guide_activity = com.drarivia.android.careview.R.layout.onboarding_on_the_job_guide_activity;
    public static int activity_hire_survey = com.drarivia.android.careview.R.layout.activity_hire_survey;
    public static int activity_hire_contacts = com.drarivia.android.careview.R.layout.activity_hire_contacts;
    /**
     * hired_contacts_fragment and hiring_information_fragment are layouts separate from
     * activity_hire_contacts, each read from its own R.layout entry.
     */
    public static int hired_contacts_fragment = com.drarivia.android.careview.R.layout.hired_contacts_fragment;
    public static int hiring_information_fragment = com.drarivia.android.careview.R.layout.hiring_information_fragment;
    public static int onboarding_timetracking_guide_activity = com.drarivia.android.careview.R.layout.onboarding_timetracking_guide_activity;
    public static int applicant_sort_item = com.drarivia.android.careview.R.layout.applicant_sort_item;
}
