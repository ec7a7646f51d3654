/*
 * Coroutine body that posts VALUE_FORCE_UPGRADE to ForceUpgradeManager.upgradeActions with no
 * check, unlike ForceUpgradeCheckSuspend, which posts it only when the feature is enabled and the
 * current version is below the configured minimum. create makes a fresh instance for the given
 * continuation and invoke runs its body once; UpgradeActionEmitter takes no action of its own for
 * this value.
 */
package app.forceupgrade;

import app.upgrade.UpgradeAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ForceUpgradeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      return (Continuation)(new ForceUpgradeSuspend(2, completion));
   }

   @Nullable
   @Override
   public final Object invoke(@Nullable Object p1, @Nullable Object p2) {
      ForceUpgradeSuspend lambda = (ForceUpgradeSuspend)this.create(p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      ForceUpgradeManager.upgradeActions.setValue(UpgradeAction.VALUE_FORCE_UPGRADE);
      return Unit.INSTANCE;
   }

   public ForceUpgradeSuspend(int arity, Continuation completion) {
      super(arity, completion);
   }
}
