package app.callback;

import entry.AppEntryPoint;
import feature.FeatureEntryPoint;
import generated.ComponentMarker;
import module.ModuleEntryPoint;
import retained.RetainedEntryPoint;

/**
 * Joins several entry-point interfaces over one application module and one retained component
 * manager.
 */
public final class AppComponent implements AppEntryPoint, ModuleEntryPoint, FeatureEntryPoint, RetainedEntryPoint, ComponentMarker {
    public final ComponentManager component;
    public final ApplicationComponentImpl module;

    public AppComponent(ApplicationComponentImpl appComponentImpl, ComponentManager notificationComponentImpl) {
        this.module = appComponentImpl;
        this.component = notificationComponentImpl;
    }
}
