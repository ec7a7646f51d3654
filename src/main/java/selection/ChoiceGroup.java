/*
 * Describes a group of entries with its index, owner and required, selectable and multiple flags,
 * and expanded always starts false. The constructor copies the given entries into its own list, so
 * later changes to the caller's list don't show here. Two groups are equal when one holds the
 * other's first entry.
 */
package selection;

import gg.a1_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChoiceGroup {
    public final int index;
    public final a1_2 owner;
    public final boolean required;
    public final boolean selectable;
    public final boolean multiple;

    public final boolean expanded;
    public final ArrayList entries = new ArrayList();

    public ChoiceGroup(a1_2 owner, ArrayList entries, int index, boolean selectable, boolean multiple, boolean required) {
        this.owner = owner;
        this.entries.addAll(entries);
        this.index = index;
        this.selectable = selectable;
        this.multiple = multiple;
        this.required = required;
        this.expanded = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChoiceGroup) {
            // Only the first entry of the other group is compared.
            Iterator it = ((ChoiceGroup) obj).entries.iterator();
            if (it.hasNext()) {
                StringValue value = (StringValue) it.next();
                // Entries must be StringValue, or the cast throws ClassCastException. contains
                // calls StringValue.equals, so this matches an entry with the same non-empty text.
                return entries.contains(value);
            }
            // An empty group is never equal to anything.
            return false;
        }
        return super.equals(obj);
    }
}
