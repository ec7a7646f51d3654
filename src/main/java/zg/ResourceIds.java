package zg;

/**
 * The checklist prompt's view ids, one static field per name; each reads the app's R.
 */
public abstract class ResourceIds {
}
