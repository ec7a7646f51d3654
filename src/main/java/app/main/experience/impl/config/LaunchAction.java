package app.main.experience.impl.config;

/** What the app was started to do (a deep link's action), kept until a screen takes it up. */
public final class LaunchAction {
}
