package app.priority;

import android.util.SparseArray;

import app.ui.slider.PreferencesHelper;

import java.util.HashMap;
import java.util.Set;

import app.transport.c_2;

public abstract class PriorityMapping {
    public static final SparseArray PRIORITY_BY_VALUE = new SparseArray();
    public static final HashMap VALUE_BY_PRIORITY = new HashMap();

    static {
        VALUE_BY_PRIORITY.put(c_2.DEFAULT, 0);
        VALUE_BY_PRIORITY.put(c_2.VERY_LOW, 1);
        VALUE_BY_PRIORITY.put(c_2.HIGHEST, 2);

        for (c_2 p : (Set<c_2>) VALUE_BY_PRIORITY.keySet()) {
            PRIORITY_BY_VALUE.append(((Integer) VALUE_BY_PRIORITY.get(p)).intValue(), p);
        }

    }

    public static int getPriorityValue(c_2 priority) {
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

    public static c_2 getPriorityForValue(int value) {
        c_2 priority = (c_2) PRIORITY_BY_VALUE.get(value);
        if (priority != null) {
            return priority;
        } else {
            throw new IllegalArgumentException(PreferencesHelper.concat("Unknown Priority for value ", value));
        }
    }
}
