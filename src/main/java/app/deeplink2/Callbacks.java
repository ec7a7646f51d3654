/*
 * Carries the two functions the web states call out through: onChangeState receives each
 * OnboardingStep passed to WebState.emitState, and requestPushNotificationPermission receives a
 * TaskFunction from LoggedInWebState when the notification permission is not yet granted. Equality
 * compares both function objects with their own equals.
 */
package app.deeplink2;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Callbacks {
    @NotNull
    public final Function1 onChangeState;
    @NotNull
    public final Function1 requestPushNotificationPermission;

    public Callbacks(@NotNull Function1 onChangeState, @NotNull Function1 requestPushNotificationPermission) {
        this.onChangeState = onChangeState;
        this.requestPushNotificationPermission = requestPushNotificationPermission;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Callbacks)) {
            return false;
        } else {
            Callbacks other = (Callbacks)o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onChangeState, other.onChangeState)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.requestPushNotificationPermission, other.requestPushNotificationPermission);
            }
        }
    }

    @Override
    public int hashCode() {
        // Both fields are marked NotNull and used without a check, so a null here would throw
        // NullPointerException; the result is the onChangeState hash * 31 plus the other hash.
        int result = this.onChangeState.hashCode();
        return result * 31 + this.requestPushNotificationPermission.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Callbacks(onChangeState=" + this.onChangeState + ", requestPushNotificationPermission=" + this.requestPushNotificationPermission + ')';
    }
}
