package quizletres;

/**
 * The quiz screens' texts, one static field per name; each reads the app's R.
 */
public abstract class ResourceStrings {
    public static int quiz_answer_more_sub_title = com.drarivia.android.careview.R.string.quiz_answer_more_sub_title;
    public static int quiz_send_success_dialog = com.drarivia.android.careview.R.string.quiz_send_success_dialog;
}
