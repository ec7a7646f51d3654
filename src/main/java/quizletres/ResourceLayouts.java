package quizletres;

/**
 * The quiz screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class ResourceLayouts {
    public static int activity_quiz_not_enough_answers = com.drarivia.android.careview.R.layout.activity_quiz_not_enough_answers;
    public static int quiz_question_send_success = com.drarivia.android.careview.R.layout.quiz_question_send_success;
    public static int activity_group_questions = com.drarivia.android.careview.R.layout.activity_group_questions;
    public static int fragment_quiz_question = com.drarivia.android.careview.R.layout.fragment_quiz_question;
    public static int activity_mandatory_questions = com.drarivia.android.careview.R.layout.activity_mandatory_questions;
}
