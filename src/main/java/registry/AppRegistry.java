package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's registry of optional components by type (for example the analytics connector); a type
 * nobody registered gives null.
 */
public final class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public final synchronized Object getComponent(Class<?> type) {
        return this.components.get(type);
    }
}
