/*
 * One week row of a month grid: a container layout that WeekViewHolder sets later, and seven
 * DayCell slots created up front, all tied to the same CalendarMonthAdapter.
 */
package calendar;

import android.widget.LinearLayout;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class WeekModel {

    public LinearLayout container;

    public final ArrayList<DayCell> days;

    public WeekModel(CalendarMonthAdapter owner) {
        // IntRange(1, 7) is inclusive, giving exactly seven cells; the loop value itself is
        // ignored.
        IntRange range = new IntRange(1, 7);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator iterator = range.iterator();
        while (iterator.hasNext()) {
            iterator.nextInt();
            list.add(new DayCell(owner));
        }
        this.days = list;
    }
}
