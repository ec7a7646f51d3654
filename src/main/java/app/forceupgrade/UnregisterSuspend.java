/*
 * Coroutine body that posts UNREGISTER to ForceUpgradeManager.upgradeActions, which
 * UpgradeActionEmitter answers by clearing the enabled flag, cancelling the manager's scope,
 * resetting the action to NONE and launching a cleanup coroutine. create makes a fresh instance
 * for the given continuation and invoke runs its body once; nothing here suspends.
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

public final class UnregisterSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      return (Continuation)(new UnregisterSuspend(2, completion));
   }

   @Nullable
   @Override
   public final Object invoke(@Nullable Object p1, @Nullable Object p2) {
      UnregisterSuspend lambda = (UnregisterSuspend)this.create(p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, before UNREGISTER is posted.
      ResultKt.throwOnFailure($result);
      ForceUpgradeManager.upgradeActions.setValue(UpgradeAction.UNREGISTER);
      return Unit.INSTANCE;
   }

   public UnregisterSuspend(int arity, Continuation completion) {
      super(arity, completion);
   }
}
