/*
 * Bundles the shared Variables and the caller's Callbacks into the single object each WebState
 * keeps; equality compares both parts with their own equals and the hash is the variables hash *
 * 31 plus the callbacks hash.
 */
package app.deeplink2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebEmbeddedInteractor {
    @NotNull
    public final Variables variables;
    @NotNull
    public final Callbacks callbacks;

    public WebEmbeddedInteractor(@NotNull Variables variables, @NotNull Callbacks callbacks) {
        // Both are stored as given and not checked for null here, though hashCode and the web
        // states dereference them.
        this.variables = variables;
        this.callbacks = callbacks;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WebEmbeddedInteractor)) {
            return false;
        } else {
            WebEmbeddedInteractor other = (WebEmbeddedInteractor)o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.variables, other.variables)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.callbacks, other.callbacks);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.variables.hashCode();
        return result * 31 + this.callbacks.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "WebEmbeddedInteractor(variables=" + this.variables + ", callbacks=" + this.callbacks + ')';
    }
}
