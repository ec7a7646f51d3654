/*
 * Holds the view ids the quiz screens look up, copied from R.id when the class is first loaded.
 * The fields are not final, so they are not compile-time constants: they cannot serve as switch
 * case labels, and any assignment to one changes it for every later reader.
 */
package quizletres;

/**
 * The quiz screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class ResourceIds {
    public static int drop_down_indicator = com.drarivia.android.careview.R.id.drop_down_indicator;
    public static int success_text = com.drarivia.android.careview.R.id.success_text;
    public static int toolbar_content = com.drarivia.android.careview.R.id.toolbar_content;
    public static int answer_more_cta = com.drarivia.android.careview.R.id.answer_more_cta;
    public static int send_message = com.drarivia.android.careview.R.id.send_message;
    public static int summary_sub_title = com.drarivia.android.careview.R.id.summary_sub_title;
    public static int profileSwitcher = com.drarivia.android.careview.R.id.profileSwitcher;
    public static int verticals_scroll_parent = com.drarivia.android.careview.R.id.verticals_scroll_parent;
    public static int toolbar_title = com.drarivia.android.careview.R.id.toolbar_title;
    public static int mandatory_questions_activity_root = com.drarivia.android.careview.R.id.mandatory_questions_activity_root;
    /**
     * The question_ ids are looked up in the inflated question page; if the layout lacks one,
     * findViewById returns null and the fragment's next call on it throws.
     */
    public static int question_title = com.drarivia.android.careview.R.id.question_title;
    public static int question_sub_title = com.drarivia.android.careview.R.id.question_sub_title;
    public static int question_answer = com.drarivia.android.careview.R.id.question_answer;
    public static int question_choices = com.drarivia.android.careview.R.id.question_choices;
    public static int question_save = com.drarivia.android.careview.R.id.question_save;
}
