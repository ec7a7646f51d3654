/*
 * Onboarding stages; enum constants are singletons, so a deep link set on one is visible
 * everywhere.
 */
package app.embedded.ui;

public enum OnboardingStep {
    BOOTSTRAP,
    VISITOR,
    LOG_IN,
    SIGN_UP,
    FORGOT_PASSWORD,
    AUTHENTICATED;

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final void setDeepLink(String str) {
        this.deepLink = str;
    }

    private String deepLink;
}
