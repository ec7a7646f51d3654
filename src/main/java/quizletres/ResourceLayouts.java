package quizletres;

/**
 * The quiz screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class ResourceLayouts {
}
