package app.resources;

import provider.ContextProvider;

/**
 * Process-wide holder for the context provider, set once.
 */
public final class AppContextHolder {
    public static AppContextHolder instance;
    public final ContextProvider contextProvider;

    public AppContextHolder(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * A later call does not replace an existing instance; the first provider wins.
     */
    public static void initialize(ContextProvider contextProvider) {
        synchronized (AppContextHolder.class) {
            if (instance == null) {
                instance = new AppContextHolder(contextProvider);
            }
        }
    }
}
