/*
 * Exposes careview R.string resource ids as static int fields of an abstract holder, each named
 * exactly as the string it copies, strThis and strProvider included. The values are ids, not
 * texts; callers still resolve them through resources.
 */
package fk;

/**
 * The job-apply screens' texts, one static field per name; each reads the app's R.
 */
public abstract class StringRes2 {
    /**
     * Not final, so each id is read at run time when the class initializes, not inlined as a
     * constant.
     */
    public static int error = com.drarivia.android.careview.R.string.error;
    public static int success_you_applied_all_jobs = com.drarivia.android.careview.R.string.success_you_applied_all_jobs;
    public static int successfully_applied_to_this_job = com.drarivia.android.careview.R.string.successfully_applied_to_this_job;
    public static int invalid_job_id = com.drarivia.android.careview.R.string.invalid_job_id;
    public static int unable_to_apply = com.drarivia.android.careview.R.string.unable_to_apply;
    public static int last_updated = com.drarivia.android.careview.R.string.last_updated;
    public static int apply = com.drarivia.android.careview.R.string.apply;
    public static int strThis = com.drarivia.android.careview.R.string.strThis;
    public static int strProvider = com.drarivia.android.careview.R.string.strProvider;
    public static int strGenericProvider = com.drarivia.android.careview.R.string.strGenericProvider;
    public static int toast_application_dismissed = com.drarivia.android.careview.R.string.toast_application_dismissed;
    public static int toast_application_sent = com.drarivia.android.careview.R.string.toast_application_sent;
    /**
     * Holds only the id, so any arguments the text takes are supplied where it is resolved.
     */
    public static int application_sent_to = com.drarivia.android.careview.R.string.application_sent_to;
}
