/*
 * Shared static WeakHashMap; its entries vanish once their keys are garbage collected.
 */
package app.member;

import java.util.Hashtable;
import java.util.WeakHashMap;

public abstract class WeakCacheHolder {
    public static final WeakHashMap cache;

    static {
        new Hashtable();
        cache = new WeakHashMap();
    }
}
