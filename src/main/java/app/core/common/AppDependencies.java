package app.core.common;

import app.context.DefaultContextProvider;
import app.resources.AppContextHolder;

/**
 * The app's dependencies as the splash reaches them: the context provider that CareSdkInitializer registers at
 * start-up (dependencies.AppDependencies, the older holder, is out of the build: its parts are missing).
 */
public final class AppDependencies {
    private static AppDependencies instance;

    public final Component component = new Component();

    /** The process's one instance, made on first use. */
    public static synchronized AppDependencies get() {
        if (instance == null) {
            instance = new AppDependencies();
        }
        return instance;
    }

    /** refresh() registers the app's context provider again, so it answers from the running application. */
    public static final class Component {
        public void refresh() {
            AppContextHolder.setContextProvider(new DefaultContextProvider());
        }
    }
}
