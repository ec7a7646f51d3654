/*
 * Copies string resource ids from R.string into static fields when the class initializes. Each int
 * is an id that still has to be resolved to text, for example through Context.getString; it is not
 * the text itself.
 */
package res;

/**
 * The quiz summary's texts, one static field per name; each reads the app's R.string.
 */
public abstract class ResourceStrings {
    public static int quiz_header = com.drarivia.android.careview.R.string.quiz_header;
    public static int quiz_send_cta_title = com.drarivia.android.careview.R.string.quiz_send_cta_title;
    public static int quizlet_seeker_legal_statement_description = com.drarivia.android.careview.R.string.quizlet_seeker_legal_statement_description;
    /**
     * The four daily-notes fields hold separate ids: the add pair and the modify pair each have a
     * title and an action title.
     */
    public static int drop_off_daily_notes_add_title = com.drarivia.android.careview.R.string.drop_off_daily_notes_add_title;
    public static int drop_off_daily_notes_add_action_title = com.drarivia.android.careview.R.string.drop_off_daily_notes_add_action_title;
    public static int drop_off_daily_notes_modify_title = com.drarivia.android.careview.R.string.drop_off_daily_notes_modify_title;
    public static int drop_off_daily_notes_modify_action_title = com.drarivia.android.careview.R.string.drop_off_daily_notes_modify_action_title;
    /**
     * provider_send_title, provider_title, seeker_title and general_title are four distinct ids,
     * read from four R.string entries.
     */
    public static int drop_off_notes_provider_send_title = com.drarivia.android.careview.R.string.drop_off_notes_provider_send_title;
    public static int drop_off_notes_provider_title = com.drarivia.android.careview.R.string.drop_off_notes_provider_title;
    public static int drop_off_notes_seeker_title = com.drarivia.android.careview.R.string.drop_off_notes_seeker_title;
    public static int drop_off_notes_general_title = com.drarivia.android.careview.R.string.drop_off_notes_general_title;
}
