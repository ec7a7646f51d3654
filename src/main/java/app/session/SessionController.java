package app.session;

import androidx.fragment.app.FragmentActivity;

import app.upgrade.UpgradeAction;

import com.drarivia.core.app_upgrade.UpgradeLifecycleObserver;
import com.drarivia.sdk.careui.dialogs.UpdateAlertDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow collector chosen by kind. Kind 3 is the force-upgrade check's collector
 * (UpgradeCheckCoroutine): when the upgrade flow asks for a forced upgrade, the observed screen
 * shows the update alert.
 */
public final class SessionController implements FlowCollector {
    public final Object owner;
    public final int kind;

    public SessionController(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 3:
                UpgradeLifecycleObserver observer = (UpgradeLifecycleObserver) owner;
                if (value == UpgradeAction.VALUE_FORCE_UPGRADE && observer.getContext() instanceof FragmentActivity) {
                    UpdateAlertDialog.show((FragmentActivity) observer.getContext());
                }
                return Unit.INSTANCE;
            default:
                throw new AssertionError(kind);
        }
    }
}
