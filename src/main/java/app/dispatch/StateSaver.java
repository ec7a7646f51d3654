/*
 * Supplies a saved-state Bundle in one of three ways chosen by kind. Kind 0 returns an empty
 * bundle after reading the helper's delegate. Kind 1 writes each key of a value registry snapshot
 * as a parcelable array list. Kind 2, built by the registry constructor, writes its set of class
 * names under one key.
 */
package app.dispatch;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import checks.NullChecks;
import saveable.ValueRegistry;
import state.StateProvider;
import state.StateRegistry;

public final class StateSaver implements StateProvider {
    public final int kind;
    public final Object data;

    public StateSaver(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    public StateSaver(StateRegistry registry) {
        this.kind = 2;
        NullChecks.checkParameter(registry, "registry");
        this.data = new LinkedHashSet();
        // Registers itself under the Restarter key. The LinkedHashSet keeps class names in
        // insertion order and drops duplicates, and saveState writes them in that order.
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                ActivityDelegate delegate = ((FragmentStateHelper) this.data).getDelegate();
                delegate.getClass();
                return bundle;
            case 1:
                Map variables = ((ValueRegistry) this.data).snapshot();
                Bundle bundle2 = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) variables.entrySet()) {
                    String key = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    if (list instanceof ArrayList) {
                        ArrayList arrayList = (ArrayList) list;
                        bundle2.putParcelableArrayList(key, arrayList);
                    } else {
                        // Lists that are not ArrayLists are copied into one, because
                        // putParcelableArrayList takes only an ArrayList.
                        ArrayList arrayList2 = new ArrayList(list);
                        bundle2.putParcelableArrayList(key, arrayList2);
                    }
                }
                return bundle2;
            default:
                Bundle bundle3 = new Bundle();
                bundle3.putStringArrayList("classes_to_restore", new ArrayList((Set) this.data));
                return bundle3;
        }
    }
}
