package app.main.payments.ui.observers;

/** What an upgrade is offered for, by the feature code the offer is opened with; any other code is generic. */
public enum UpgradeFeature {
    GENERIC(4000),
    MESSAGING(1000),
    BACKGROUND_CHECK(2000),
    APPLICATION(3000);

    public final int code;

    UpgradeFeature(int code) {
        this.code = code;
    }

    public static UpgradeFeature fromCode(int code) {
        for (UpgradeFeature feature : values()) {
            if (feature.code == code) {
                return feature;
            }
        }
        return GENERIC;
    }
}
