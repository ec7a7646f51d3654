/*
 * Flow collector that applies each UpgradeAction posted by the suspend bodies in this package to
 * ForceUpgradeManager's shared state; NONE and VALUE_FORCE_UPGRADE change nothing here.
 */
package app.forceupgrade;

import app.db.AppComponentHolder;
import app.upgrade.UpgradeAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.flow.FlowCollector;

public final class UpgradeActionEmitter implements FlowCollector {
  public static final UpgradeActionEmitter INSTANCE = new UpgradeActionEmitter();

    @Override
  public final Object emit(Object value, Continuation continuation) {
    // A value that is not an UpgradeAction fails this cast with ClassCastException, and a null
    // value fails at the switch.
    UpgradeAction action = (UpgradeAction) value;
    switch (action) {
      case NONE:
        break;
      case FEATURE_FLAG_MANAGER:
        ForceUpgradeManager.enabled.getAndSet(true);
        break;
      case UNREGISTER:
        ForceUpgradeManager.enabled.getAndSet(false);
        AppComponentHolder.cancel(ForceUpgradeManager.scope().getCoroutineContext());
        ForceUpgradeManager.upgradeActions.setValue(UpgradeAction.NONE);
        // Adding NonCancellable to the context makes it the launched job's parent, so the cleanup
        // is not tied to the scope whose context was handed to cancel just above.
        BuildersKt.launch(
            ForceUpgradeManager.scope(),
            ForceUpgradeManager.dispatcher.plus(NonCancellable.INSTANCE), CoroutineStart.DEFAULT,
            new UnregisterCleanupSuspend(2, null));
        break;
      case VALUE_FORCE_UPGRADE:
        break;
    }
    return Unit.INSTANCE;
  }
}
