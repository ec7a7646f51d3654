/*
 * Performs per-activity setup when the owner activity's context becomes available, and the kind
 * fixed at construction chooses the work. Kind 0 starts the activity's AppCompat delegate from
 * saved state. Kinds 1 and 2, and any other value, cast the owner to an injectable activity type
 * and fill its fields from the generated component or from app-wide singletons. The owner must be
 * the activity type its kind expects, or the cast throws ClassCastException. Each injecting branch
 * sets the activity's injected flag before filling anything, so a later call for the same activity
 * does nothing.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;
import com.drarivia.common.media.hoopla.AddPhotoActivity;
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

import analytics3.EventTracker;
import debug.AuthHelper;
import app.callback.AppComponent;
import app.capture.HiltBaseActivity;
import app.capture.PhotoEntryPoint;
import app.hilt.BottomBarEntryPoint;
import app.hilt.HiltComponentActivity;
import app.member.SessionContext;
import app.member.SessionState;
import app.resources.CareBaseApplication;
import app.seeker.visitor.InjectableActivity;
import app.seeker.visitor.VisitorEntryPoint;
import app.ui3.Resource;
import visitor.VisitorInterface;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class InjectorListener implements OnContextAvailableListener {
    public final int kind;
    public final AppCompatActivity owner;

    public InjectorListener(AppCompatActivity fragmentStateHelper, int kind) {
        this.kind = kind;
        this.owner = fragmentStateHelper;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AppCompatActivity fragmentStateHelper = this.owner;

        int kind = this.kind;
        switch (kind) {
            case 0:
                AppCompatDelegate delegate = fragmentStateHelper.getDelegate();
                // The view factory is installed before onCreate runs. The restored bundle is then
                // taken under the appcompat key; consuming it removes it from the registry, and it
                // is null when nothing was saved under that key, as on a first launch.
                delegate.installViewFactory();

                Bundle result = fragmentStateHelper.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(result);

                break;
            case 1:
                HiltComponentActivity hiltActivity = (HiltComponentActivity) fragmentStateHelper;
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    BottomBarEntryPoint component = (BottomBarEntryPoint) hiltActivity.generatedComponent();
                    // getClass only dereferences the component, so a null component throws
                    // NullPointerException here; this branch sets no fields.
                    component.getClass();
                    break;
                }
                break;
            case 2:
                HiltBaseActivity hiltActivity2 = (HiltBaseActivity) fragmentStateHelper;
                if (!hiltActivity2.injected) {
                    hiltActivity2.injected = true;
                    PhotoEntryPoint photoEntryPoint = (PhotoEntryPoint) hiltActivity2.generatedComponent();
                    ((AddPhotoActivity) hiltActivity2).visitorInterface = (VisitorInterface) ((AppComponent) photoEntryPoint).module.secondProvider.get();
                    ((AddPhotoActivity) hiltActivity2).resource = new Resource();
                    CareApplication application = CareBaseApplication.application;
                    // Each singleton is checked before it is assigned. Intrinsics throws
                    // NullPointerException with the given message if the value is null, and the
                    // fields assigned earlier in this branch stay set.
                    Intrinsics.checkNotNullExpressionValue(application, "singleton(...)");
                    ((AddPhotoActivity) hiltActivity2).app = application;
                    SessionContext session = SessionState.getInstance();
                    Intrinsics.checkNotNullExpressionValue(session, "singleton(...)");
                    ((AddPhotoActivity) hiltActivity2).session = session;
                    EventTracker eventTracker = EventTracker.getInstance();
                    Intrinsics.checkNotNullExpressionValue(eventTracker, "singleton(...)");
                    ((AddPhotoActivity) hiltActivity2).amplitudeLogger = eventTracker;
                    break;
                }
                break;
            default:
                InjectableActivity injectableActivity = (InjectableActivity) fragmentStateHelper;
                if (!injectableActivity.injected) {
                    injectableActivity.injected = true;
                    // The visitor activity gets a new AuthHelper that wraps the OkHttpClient from
                    // the component module's cached client provider.
                    VisitorEntryPoint visitorEntryPoint = (VisitorEntryPoint) injectableActivity.generatedComponent();
                    ((SeekerVisitorHomeActivity) injectableActivity).authHelper = new AuthHelper((OkHttpClient) ((AppComponent) visitorEntryPoint).module.cachedClientProvider.get());
                    break;
                }
                break;
        }
    }

}
