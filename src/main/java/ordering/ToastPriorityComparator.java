package ordering;

import com.drarivia.patternlib.CareToast;

import java.util.Comparator;

/**
 * Order of the toast queue: the higher priority first, and among equal priorities the one queued
 * first.
 */
public final class ToastPriorityComparator implements Comparator<Object> {
    public final Object owner;

    public ToastPriorityComparator(Object owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object second) {
        CareToast a = (CareToast) first;
        CareToast b = (CareToast) second;
        if (a.builder.priority != b.builder.priority) {
            return Integer.compare(b.builder.priority, a.builder.priority);
        }
        return Long.compare(a.builder.timestamp, b.builder.timestamp);
    }
}
