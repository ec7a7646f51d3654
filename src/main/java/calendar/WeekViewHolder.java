/*
 * Month page holder that builds a fixed grid of six WeekModel rows when it is created. For each
 * week it inflates a calendar_week layout, ties every DayCell to the child at the same index and
 * to that child's exOneDayText view, then appends the row to the page's body layout. All cells
 * therefore have their views before any binding, and the grid always has six rows of seven days,
 * enough for any month.
 */
package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import androidx.recyclerview.widget.RecyclerView;

public final class WeekViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup view;

    public final ArrayList<WeekModel> weeks;

    public WeekViewHolder(CalendarMonthAdapter owner, LinearLayout view) {
        super(view);
        this.view = view;
        // Six inclusive rows, all created before any view lookup so the loop below can fill each
        // one.
        IntRange range = new IntRange(1, 6);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator iterator = range.iterator();
        while (iterator.hasNext()) {
            iterator.nextInt();
            list.add(new WeekModel(owner));
        }
        this.weeks = list;
        for (WeekModel week : this.weeks) {
            // body is looked up on each pass, once cast to LinearLayout for adding the row and
            // once checked for null to take its context for the inflater.
            ViewGroup body = (LinearLayout) this.view.findViewById(ViewIds.body);
            View bodyView = this.view.findViewById(ViewIds.body);
            Intrinsics.checkNotNullExpressionValue(bodyView, "findViewById(...)");
            View bodyGroup = (ViewGroup) bodyView;
            LayoutInflater inflater = LayoutInflater.from(bodyGroup.getContext());
            int calendarWeek = LayoutIds.calendar_week;
            int index = 0;
            // Inflated with no parent, so addView below is what attaches the row to body.
            View weekView = inflater.inflate(calendarWeek, null, false);
            if (weekView == null) {
                throw new NullPointerException("rootView");
            }
            week.container = (LinearLayout) weekView;
            // index follows the cell's position, so the calendar_week layout needs at least seven
            // direct children in day order; a missing child fails the null check below.
            for (Object o : week.days) {
                int next = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                DayCell day = (DayCell) o;
                ViewGroup container = week.container;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
                View childAt = container.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                day.containerView = childAt;
                // The text view is searched only within that day's own child, so each day layout
                // must contain this ID.
                View dateText = childAt.findViewById(ViewIds.exOneDayText);
                Intrinsics.checkNotNullExpressionValue(dateText, "findViewById(...)");
                day.dateText = (TextView) dateText;
                if (day.containerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("containerView");
                    throw null;
                }
                index = next;
            }
            LinearLayout container = week.container;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            // Rows are appended in list order, so the first WeekModel is the top row.
            body.addView(container);
        }
    }
}
