package res;

/**
 * The job screens' texts, one static field per name; each reads the app's R.
 */
public abstract class StringRes2 {
}
