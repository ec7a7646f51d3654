package app.main.core.navigation;

import app.resources.CareBaseApplication;

import navigation.Navigator;

/** Where the Backup Care screens reach the application's navigator. */
public final class Navigation {
    public static final Navigator router = CareBaseApplication.singleton().getNavigator();

    private Navigation() {
    }
}
