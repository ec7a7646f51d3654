/*
 * Adapts several receivers to the BiConsumer interface: a MethodInvoker, an EntryWriter, a
 * StringBuilder, an EntryCollector, or a failable consumer from Apache Commons Lang. The target's
 * type must match kind, because each branch casts it without a check and a mismatch throws
 * ClassCastException on the first accept.
 */
package app.schedule;

import cache.BoundedMap;
import cache.BoundedMapSettings;
import cache.EntryCollector;

import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView;

import entries.EntryKey;

import functions.MethodInvoker;

import java.util.function.BiConsumer;

import joining.KeyValueJoiner;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;

import writers.EntryWriter;

public final class ForwardingBiConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public ForwardingBiConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        // kind selects what the target is and how the pair is handed to it
        switch (i) {
            case 0:
                MethodInvoker methodInvoker = (MethodInvoker) obj3;
                int i2 = WeeklyScheduleView.DEFAULT_ZERO;
                tc.b_2.m(methodInvoker, "$tmp0");
                methodInvoker.invoke(obj, obj2);
                return;
            case 1:
                ((EntryWriter) obj3).put((EntryKey) obj, obj2);
                return;
            case 2:
                StringBuilder sb = (StringBuilder) obj3;
                String str = (String) obj;
                String str2 = (String) obj2;
                int i3 = KeyValueJoiner.DEFAULT_VALUE;
                // A comma goes before every pair except the first. Accepting (a,1) then (b,2) into
                // an empty builder gives a=1,b=2, while a builder that already holds text gets a
                // leading comma.
                if (sb.length() != 0) {
                    sb.append(',');
                }
                sb.append(str).append('=').append(str2);
                return;
            case 3:
                EntryCollector collector = (EntryCollector) obj3;
                EntryKey key = (EntryKey) obj;
                BoundedMap map = collector.boundedMap;
                // The bounded map is created lazily from the collector's settings when the first
                // pair arrives, then stored on the collector and reused.
                if (map == null) {
                    map = new BoundedMap(((BoundedMapSettings) collector.settings).limit, ((BoundedMapSettings) collector.settings).reference);
                    collector.boundedMap = map;
                }
                map.putAttempts++;
                // With limit 2 and keys a and b stored, a new key c is dropped without notice,
                // while a or b can still be overwritten. putAttempts counts every call, including
                // dropped ones.
                if (map.size() < map.limit || map.containsKey(key)) {
                    map.put(key, tc.b_2.b(map.reference, obj2));
                    return;
                }
                return;
            case 4:
                Functions.accept((Functions.FailableBiConsumer) obj3, obj, obj2);
                return;
            default:
                Failable.accept((FailableBiConsumer) obj3, obj, obj2);
                return;
        }
    }
}
