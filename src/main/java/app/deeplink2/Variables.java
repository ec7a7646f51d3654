/*
 * Holds the coroutine scope, current OnboardingStep and application Context that web states reach
 * through WebEmbeddedInteractor: handlePageEvent launches on the scope, getState returns the step
 * and its deep link, and the permission check uses the context. Equality compares all three
 * fields.
 */
package app.deeplink2;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import app.embedded.ui.OnboardingStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Variables {
    @NotNull
    public final CoroutineScope coroutineScope;
    /**
     * The reference is final, but the deep link the web states read and clear lives on this enum
     * constant.
     */
    @NotNull
    public final OnboardingStep state;
    public final Context appContext;

    public Variables(@NotNull CoroutineScope coroutineScope, @NotNull OnboardingStep state,
              Context appContext) {
        this.coroutineScope = coroutineScope;
        this.state = state;
        this.appContext = appContext;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Variables)) {
            return false;
        } else {
            Variables variables = (Variables)o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coroutineScope, variables.coroutineScope)) {
                return false;
            } else if (this.state != variables.state) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.appContext, variables.appContext);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.coroutineScope.hashCode();
        // Combines as (scope*31 + state)*31 + context.
        result = (result * 31 + this.state.hashCode()) * 31;
        // appContext carries no NotNull and a null throws here, whereas equals handles null
        // through areEqual.
        return result + this.appContext.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Variables(coroutineScope=" + this.coroutineScope + ", state=" + this.state + ", appContext=" + this.appContext + ')';
    }
}
