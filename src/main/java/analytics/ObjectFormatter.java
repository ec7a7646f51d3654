/*
 * Turns values, lists and maps into a compact text form by recursing through nested collections,
 * dropping empty values and sorting map keys. formatValue does all the work, and its depth
 * argument counts nesting, leaves brackets off the outermost collection and stops runaway
 * recursion.
 */
package analytics;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ObjectFormatter {
    // Zero, false and empty values format as an empty string; nested lists and maps get brackets.
    public static String formatValue(int depth, Object obj) {
        String str = "";
        // Past ten levels of nesting this returns a marker string instead of recursing further,
        // which also stops a collection that contains itself.
        if (depth > 10) {
            return "ERROR: Recursive toString calls";
        }
        if (obj == null) {
            return "";
        }
        if (obj instanceof String) {
            if (!TextUtils.isEmpty((String) obj)) {
                str = obj.toString();
            }
            return str;
        }
        if (obj instanceof Integer) {
            if (((Integer) obj).intValue() != 0) {
                str = obj.toString();
            }
            return str;
        }
        if (obj instanceof Long) {
            if (((Long) obj).longValue() != 0) {
                str = obj.toString();
            }
            return str;
        }
        if (obj instanceof Double) {
            if (((Double) obj).doubleValue() != 0.0d) {
                str = obj.toString();
            }
            return str;
        }
        if (obj instanceof Boolean) {
            if (((Boolean) obj).booleanValue()) {
                str = obj.toString();
            }
            return str;
        }
        if (obj instanceof List) {
            StringBuilder sb = new StringBuilder();
            if (depth > 0) {
                sb.append("[");
            }
            List list = (List) obj;
            int length = sb.length();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // A separator is added whenever anything was appended before, so an empty element
                // still leaves its slot: [1, 0, "a"] at depth 0 gives "1, , a".
                if (sb.length() > length) {
                    sb.append(", ");
                }
                sb.append(formatValue(depth + 1, next));
            }
            if (depth > 0) {
                sb.append("]");
            }
            return sb.toString();
        }
        if (!(obj instanceof Map)) {
            return obj.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        boolean braceOpened = false;
        int contentStart = 0;
        // Copying into a TreeMap orders the entries by key, and each key is cast to String, so
        // keys must be mutually comparable Strings; a null key makes the copy throw.
        for (Map.Entry entry : (Iterable<Map.Entry>) new TreeMap((Map) obj).entrySet()) {
            String formatValue = formatValue(depth + 1, entry.getValue());
            // Entries that format empty are skipped entirely: {b=1, a=0, c=true} at depth 0 gives
            // "b=1, c=true".
            if (!TextUtils.isEmpty(formatValue)) {
                // The opening brace is added lazily, so a nested map whose values all format empty
                // yields "" and is then dropped by its parent map.
                if (depth > 0 && !braceOpened) {
                    sb2.append("{");
                    contentStart = sb2.length();
                    braceOpened = true;
                }
                if (sb2.length() > contentStart) {
                    sb2.append(", ");
                }
                sb2.append((String) entry.getKey());
                sb2.append('=');
                sb2.append(formatValue);
            }
        }
        if (braceOpened) {
            sb2.append("}");
        }
        return sb2.toString();
    }

    public abstract void onTrackerChanged(ObjectFormatter other);
}
