package quizletres;

/**
 * The quiz screens' texts, one static field per name; each reads the app's R.
 */
public abstract class ResourceStrings {
}
