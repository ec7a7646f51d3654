package zg;

/**
 * The checklist prompt's layouts, one static field per name; each reads the app's R.
 */
public abstract class ResourceLayouts {
}
