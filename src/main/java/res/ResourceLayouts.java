/*
 * Copies layout resource ids from R.layout into static fields at class initialization. Each value
 * is a layout to inflate or pass to setContentView, not a view id to look up.
 */
package res;

/**
 * The reminder and quiz screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class ResourceLayouts {
    public static int activity_reminder_send_success = com.drarivia.android.careview.R.layout.activity_reminder_send_success;
    public static int activity_quiz_provider_summary = com.drarivia.android.careview.R.layout.activity_quiz_provider_summary;
    /**
     * Reads R.layout.divider. resources.Ids.divider has the same name but reads R.id.divider, a
     * view id of another resource type, so the two values differ and only this one can be
     * inflated.
     */
    public static int divider = com.drarivia.android.careview.R.layout.divider;
    public static int divider_quizlet = com.drarivia.android.careview.R.layout.divider_quizlet;
    public static int hire_quiz_category = com.drarivia.android.careview.R.layout.hire_quiz_category;
    public static int quiz_answer_date = com.drarivia.android.careview.R.layout.quiz_answer_date;
    public static int quiz_answer_edittext = com.drarivia.android.careview.R.layout.quiz_answer_edittext;
    public static int quiz_answer_event = com.drarivia.android.careview.R.layout.quiz_answer_event;
    public static int quiz_answer_multiselect = com.drarivia.android.careview.R.layout.quiz_answer_multiselect;
    public static int quiz_answer_schedule = com.drarivia.android.careview.R.layout.quiz_answer_schedule;
    public static int quiz_answer_text = com.drarivia.android.careview.R.layout.quiz_answer_text;
    public static int quiz_skipped_last_question = com.drarivia.android.careview.R.layout.quiz_skipped_last_question;
    public static int quiz_skipped_question = com.drarivia.android.careview.R.layout.quiz_skipped_question;
    public static int quiz_skipped_question_divider = com.drarivia.android.careview.R.layout.quiz_skipped_question_divider;
    public static int activity_quiz_category_summary = com.drarivia.android.careview.R.layout.activity_quiz_category_summary;
}
