/*
 * Maps transport Priority values to small integer codes and back, both built once in the static
 * initializer from the same three pairs.
 */
package app.priority;

import android.util.SparseArray;

import common.PreferencesHelper;

import java.util.HashMap;
import java.util.Set;

import com.google.android.datatransport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray PRIORITY_BY_VALUE = new SparseArray();
    public static final HashMap VALUE_BY_PRIORITY = new HashMap();

    static {
        // Forward pairs: DEFAULT is 0, VERY_LOW is 1, HIGHEST is 2; the loop below inverts them,
        // so getPriorityForValue(1) returns VERY_LOW.
        VALUE_BY_PRIORITY.put(Priority.DEFAULT, 0);
        VALUE_BY_PRIORITY.put(Priority.VERY_LOW, 1);
        VALUE_BY_PRIORITY.put(Priority.HIGHEST, 2);

        for (Priority p : (Set<Priority>) VALUE_BY_PRIORITY.keySet()) {
            PRIORITY_BY_VALUE.append(((Integer) VALUE_BY_PRIORITY.get(p)).intValue(), p);
        }

    }

    /**
     * Any Priority outside the three mapped ones throws IllegalStateException rather than
     * returning a default.
     */
    public static int getPriorityValue(Priority priority) {
        Integer value = (Integer) VALUE_BY_PRIORITY.get(priority);
        if (value != null) {
            return value.intValue();
        } else {
            StringBuilder message = new StringBuilder();
            message.append("PriorityMapping is missing known Priority value ");
            message.append(priority);
            throw new IllegalStateException(message.toString());
        }
    }

    /**
     * A code with no entry, such as 3 or -1, throws IllegalArgumentException.
     */
    public static Priority getPriorityForValue(int value) {
        Priority priority = (Priority) PRIORITY_BY_VALUE.get(value);
        if (priority != null) {
            return priority;
        } else {
            throw new IllegalArgumentException(PreferencesHelper.concat("Unknown Priority for value ", value));
        }
    }
}
