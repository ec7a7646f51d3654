/*
 * Coroutine body that switches the force-upgrade feature on: it posts FEATURE_FLAG_MANAGER to
 * ForceUpgradeManager.upgradeActions, and UpgradeActionEmitter answers that value by setting
 * ForceUpgradeManager.enabled to true. create builds a fresh instance bound to the given
 * continuation, invoke runs that instance's body once, and invokeSuspend does the work without
 * ever suspending.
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

public final class FeatureFlagManagerSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      return (Continuation)(new FeatureFlagManagerSuspend(2, completion));
   }

   @Nullable
   @Override
   public final Object invoke(@Nullable Object p1, @Nullable Object p2) {
      FeatureFlagManagerSuspend lambda = (FeatureFlagManagerSuspend)this.create(p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows the failure if the resumed value carries one, so a failed start never posts the
      // action.
      ResultKt.throwOnFailure($result);
      ForceUpgradeManager.upgradeActions.setValue(UpgradeAction.FEATURE_FLAG_MANAGER);
      return Unit.INSTANCE;
   }

   public FeatureFlagManagerSuspend(int arity, Continuation completion) {
      super(arity, completion);
   }
}
