package app.forceupgrade;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine body launched once the user is unregistered (UNREGISTER): drops the loaded upgrade
 * config, so the next check after the flag client is ready again reads the flag anew.
 */
public final class UnregisterCleanupSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      return (Continuation)(new UnregisterCleanupSuspend(2, completion));
   }

   @Nullable
   @Override
   public final Object invoke(@Nullable Object scope, @Nullable Object continuation) {
      UnregisterCleanupSuspend lambda = (UnregisterCleanupSuspend)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      ForceUpgradeManager.config = null;
      return Unit.INSTANCE;
   }

   public UnregisterCleanupSuspend(int arity, Continuation completion) {
      super(arity, completion);
   }
}
