package app.main.common.navigation;

/** The experience's navigator, as the upgrade screens reach it (NavigatorImpl). */
public interface Navigator {
}
