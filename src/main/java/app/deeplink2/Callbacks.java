package app.deeplink2;

import app.embedded.ui.OnboardingCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Callbacks {
    @NotNull
    public final ak.k_2 onChangeState;
    @NotNull
    public final ak.k_2 requestPushNotificationPermission;

    public Callbacks(@NotNull OnboardingCallback onChangeState, @NotNull OnboardingCallback requestPushNotificationPermission) {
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
            if (!tc.b_2.c(this.onChangeState, other.onChangeState)) {
                return false;
            } else {
                return tc.b_2.c(this.requestPushNotificationPermission, other.requestPushNotificationPermission);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.onChangeState.hashCode();
        return result * 31 + this.requestPushNotificationPermission.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Callbacks(onChangeState=" + this.onChangeState + ", requestPushNotificationPermission=" + this.requestPushNotificationPermission + ')';
    }
}
