package app.measurement;

/**
 * The kinds of consent measurement asks for.
 */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
