package app.care.core.navigation;

/** Opens a booking; the messaging component hands out its implementation. */
public interface BookingNavigator {
}
