/*
 * Groups a list of Host entries with one resource behind the a_2 disposal interface. dispose walks
 * the list and then the resource. An entry that isn't a Host throws ClassCastException, and a null
 * entry or resource throws NullPointerException.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o5.b_2;
import s5.a_2;
import ug.d_2;

public final class DisposableGroup implements a_2 {
    public final List disposables;
    public final d_2 resource;

    public DisposableGroup(b_2 owner, d_2 resource, ArrayList disposables, boolean retained) {
        this.resource = resource;
        this.disposables = disposables;
    }

    @Override
    public final void dispose() {
        // Only null checks on the entries and the resource remain here.
        Iterator iterator = disposables.iterator();
        while (iterator.hasNext()) {
            ((Host) iterator.next()).getClass();
        }
        resource.getClass();
    }
}
