package app.solmenix;

/**
 * The checks the children screen's view model runs on each entered birth month.
 */
public interface ChildValidationSet {
}
