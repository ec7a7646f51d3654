/*
 * Holds an integer id and finds, by linear search, the first list item with a given id.
 */
package app.member;

import java.util.ArrayList;
import java.util.Iterator;

public final class IdLookupItem {
    public final int id;

    public IdLookupItem(int id) {
        this.id = id;
    }

    /**
     * Returns null for a null list or when no item matches; every element must be an IdLookupItem.
     */
    public static IdLookupItem findById(ArrayList items, int id) {
        if (items != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                IdLookupItem item = (IdLookupItem) iterator.next();
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }
}
