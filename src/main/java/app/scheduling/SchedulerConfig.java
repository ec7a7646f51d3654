/*
 * Holds a clock and a ConfigValue per Priority, and computes retry delays that grow with the
 * attempt number.
 */
package app.scheduling;

import java.util.Map;

import time.Clock;
import time.DefaultClock;

import app.transport.Priority;

public final class SchedulerConfig {
    public final Clock clock;

    public final Map<Priority, ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<Priority, ConfigValue> values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    /**
     * priority must have an entry in values. The delay is 3 to the power (attemptNumber - 1),
     * times delta, times a log factor. It is raised to at least the time left until minTimestamp
     * and capped at maxAllowedDelay. For attempt 1 the log of 0 makes the factor 1, which gives
     * delta. With delta 1000 and attempt 2 the factor is log 10000 over log 1000, about 1.33,
     * which gives about 4000.
     */
    public final long computeDelay(Priority priority, long minTimestamp, int attemptNumber) {
        long remaining = minTimestamp - clock.getTime();
        ConfigValue configValue = values.get(priority);
        long delta = configValue.delta;
        int attempt = attemptNumber - 1;
        // Use a base of at least 2 so the logarithm below stays positive.
        long base = delta > 1L ? delta : 2L;
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * attempt));
        return Math.min(Math.max((long) (Math.pow(3.0d, attempt) * delta * max), remaining), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (o instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) o;
            Clock otherClock = other.clock;
            return !clock.equals(otherClock) || !values.equals(other.values) ? false : result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (clock.hashCode() ^ 0xf4243) * 1000003 ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
