/*
 * Value pair of flags, finishActivity and exitProcess, that each handleBack in this package
 * returns; equality compares both flags and the hash combines them, so equal pairs always hash
 * alike.
 */
package app.deeplink2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackActions {
    public final boolean finishActivity;
    public final boolean exitProcess;

    public BackActions(boolean finishActivity, boolean exitProcess) {
        this.finishActivity = finishActivity;
        this.exitProcess = exitProcess;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BackActions)) {
            return false;
        } else {
            BackActions other = (BackActions)o;
            if (this.finishActivity != other.finishActivity) {
                return false;
            } else {
                return this.exitProcess == other.exitProcess;
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash is finishActivity*31 + exitProcess with each flag counted as 0 or 1, e.g. (true,
        // false) gives 31 and (true, true) gives 32.
        int result = this.finishActivity ? 1 : 0;

        result *= 31;
        return result + (this.exitProcess ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "BackActions(finishActivity=" + this.finishActivity + ", exitProcess=" + this.exitProcess + ')';
    }

    // Default-arguments form: bit 0 of the mask resets finishActivity to false; exitProcess is always false.
    public BackActions(boolean finishActivity, int defaultsMask) {
        // Example: new BackActions(false, 3) has bit 0 set and yields (false, false), while mask 2
        // keeps the passed flag.
        this((defaultsMask & 1) != 0 ? false : finishActivity, false);
    }
}
