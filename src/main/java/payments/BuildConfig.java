package payments;

/** The payments module's build settings: the payment center's add-card opens the payment portal, not bank linking. */
public final class BuildConfig {
    public static final boolean USE_COZY_PAYMENT = false;
}
