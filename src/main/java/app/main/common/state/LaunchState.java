package app.main.common.state;

import app.main.experience.impl.config.LaunchAction;

/** The launch's action still waiting for a screen to take it up; none until the app is started with one. */
public final class LaunchState {
    public static LaunchAction pendingAction;

    private LaunchState() {
    }
}
