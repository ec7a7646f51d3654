/*
 * Map that drops its eldest entry whenever an insert pushes its size past fifty.
 */
package analytics3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 50;
    }
}
