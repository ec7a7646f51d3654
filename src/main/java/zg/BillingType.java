package zg;

/**
 * The checklist prompt's texts, one static field per name; each reads the app's R.
 */
public abstract class BillingType {
}
