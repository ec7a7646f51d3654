package resources;

/**
 * The hiring and applicant screens' texts, one static field per name; each reads the app's R.
 */
public abstract class ResourceStrings {
    public static int matching_legal_disclaimer_text = com.drarivia.android.careview.R.string.matching_legal_disclaimer_text;
}
