package app.deeplink2;

import android.content.Context;

import app.embedded.ui.OnboardingStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Variables {
    @NotNull
    public final om.b0_2 coroutineScope;
    @NotNull
    public final OnboardingStep state;
    public final Context appContext;

    public Variables(@NotNull om.b0_2 coroutineScope, @NotNull OnboardingStep state,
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
            if (!tc.b_2.c(this.coroutineScope, variables.coroutineScope)) {
                return false;
            } else if (this.state != variables.state) {
                return false;
            } else {
                return tc.b_2.c(this.appContext, variables.appContext);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.coroutineScope.hashCode();
        result = (result * 31 + this.state.hashCode()) * 31;
        return result + this.appContext.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Variables(coroutineScope=" + this.coroutineScope + ", state=" + this.state + ", appContext=" + this.appContext + ')';
    }
}
