package app.hilt;

/**
 * The injector of the bottom-bar home screen that its activity component gives; the screen has no
 * injected members.
 */
public interface BottomBarEntryPoint {
}
