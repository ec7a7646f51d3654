package app.callback;

import app.capture.PhotoEntryPoint;
import app.hilt.BottomBarEntryPoint;
import app.seeker.visitor.VisitorEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity: the injectors of the screens (bottom bar home, add photo, visitor
 * welcome) over one application module and one retained component manager.
 */
public final class AppComponent implements ActivityComponent, BottomBarEntryPoint, PhotoEntryPoint, VisitorEntryPoint, GeneratedComponent {
    public final ComponentManager component;
    public final ApplicationComponentImpl module;

    public AppComponent(ApplicationComponentImpl appComponentImpl, ComponentManager notificationComponentImpl) {
        this.module = appComponentImpl;
        this.component = notificationComponentImpl;
    }
}
