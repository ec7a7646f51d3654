package app.care.core.navigation;

/** Opens the upgrade; the messaging component hands out its implementation. */
public interface PaymentNavigator {
}
