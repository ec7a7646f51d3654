/*
 * Coroutine body that decides whether the running app version must be upgraded and, if so, posts
 * VALUE_FORCE_UPGRADE to ForceUpgradeManager.upgradeActions. It does nothing unless
 * ForceUpgradeManager.enabled is set, loads the shared config on first use, picks the seeker or
 * provider minimum from it, and compares that minimum with the version captured at construction.
 * Failures while reading the config or posting the action go to the manager's logError instead of
 * propagating.
 */
package app.forceupgrade;

import app.upgrade.UpgradeAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.member.SessionState;

public final class ForceUpgradeCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Version of the running app; create copies it into each new instance so every run compares the
    * same number.
    */
   public final long currentVersion;

   public ForceUpgradeCheckSuspend(long currentVersion, Continuation completion) {
      super(2, completion);
      this.currentVersion = currentVersion;
   }

   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      return (Continuation)(new ForceUpgradeCheckSuspend(this.currentVersion, completion));
   }

   @Nullable
   @Override
   public final Object invoke(@Nullable Object p1, @Nullable Object p2) {
      ForceUpgradeCheckSuspend lambda = (ForceUpgradeCheckSuspend)this.create(p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      if (ForceUpgradeManager.enabled.get()) {
         ForceUpgradeManager manager = ForceUpgradeManager.INSTANCE;
         Exception error;

         // Any exception caught below breaks out of this block to the single logError call after
         // it, while normal outcomes return from inside it.
         check: {
            int requiredVersion;
            JSONObject config;
            try {
               if (ForceUpgradeManager.config == null) {
                  ForceUpgradeManager.loadConfig();
               }

               config = ForceUpgradeManager.config;
               Intrinsics.checkNotNull(config);
               String providerValue = config.optString("androidProvider");
               Intrinsics.checkNotNullExpressionValue(providerValue, "optString(...)");
               // optString yields an empty string when the key is missing, so a config without
               // androidProvider ends the check quietly, without logging.
               if (providerValue.length() <= 0) {
                  return Unit.INSTANCE;
               }

               JSONObject defaults = ForceUpgradeDefaults.DEFAULTS;
               String providerVersion = config.getString("androidProvider");
               Intrinsics.checkNotNullExpressionValue(providerVersion, "getString(...)");
               String seekerVersion = config.getString("androidSeeker");
               Intrinsics.checkNotNullExpressionValue(seekerVersion, "getString(...)");
               SessionState session = (SessionState)SessionState.getInstance();
               // Uses the seeker version when the session is a seeker or when e_2.isSeekerApp() is true,
               // and the provider version otherwise.
               if (!session.isSeeker() && !com.bumptech.glide.e_2.isSeekerApp()) {
                  // parseInt throws NumberFormatException for a non-numeric value such as "abc";
                  // the catch below logs it and no action is posted.
                  requiredVersion = Integer.parseInt(providerVersion);
               } else {
                  requiredVersion = Integer.parseInt(seekerVersion);
               }
            } catch (Exception e) {
               error = e;
               break check;
            }

            // A required version of 0 means no upgrade is enforced.
            if (requiredVersion == 0 || this.currentVersion >= (long)requiredVersion) {
               return Unit.INSTANCE;
            }

            try {
               ForceUpgradeManager.upgradeActions
                  .setValue(UpgradeAction.VALUE_FORCE_UPGRADE);
               return Unit.INSTANCE;
            } catch (Exception e) {
               error = e;
            }
         }

         manager.logError(error);
      }

      return Unit.INSTANCE;
   }
}
