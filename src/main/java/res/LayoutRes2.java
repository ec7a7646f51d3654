package res;

/**
 * The job screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class LayoutRes2 {
}
