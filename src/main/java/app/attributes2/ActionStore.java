/*
 * Contract for a store of Message2 items: listing, lookup by id, adding, removing, and tag lookup
 * by string.
 */
package app.attributes2;

import java.util.ArrayList;

public interface ActionStore {
    String getTag(String str);

    ArrayList getAll();

    Message2 findById(String str);

    void removeItem(Message2 message);

    void addItem(Message2 message);
}
