/*
 * Immutable value that holds a priority's base delay, its upper bound and a flag set, and is
 * compared and hashed field by field. SchedulerConfig.computeDelay reads delta and
 * maxAllowedDelay.
 */
package app.scheduling;

import java.util.Set;

public final class ConfigValue {
    public final long delta;

    public final long maxAllowedDelay;

    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) o;
            long otherDelta = other.delta;
            return this.delta != otherDelta || maxAllowedDelay != other.maxAllowedDelay || !flags.equals(other.flags) ? false : result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long delta = this.delta;
        long maxAllowedDelay = this.maxAllowedDelay;
        // Each long is folded to an int by xoring its high and low halves, and the parts are mixed
        // with the multiplier 1000003, whose hex form 0xf4243 seeds the hash. flags must be
        // non-null here and in equals.
        return (((int) (delta ^ delta >>> 32) ^ 0xf4243) * 1000003 ^ (int) (maxAllowedDelay >>> 32 ^ maxAllowedDelay)) * 1000003 ^ flags.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
    }
}
