/*
 * Supplies a RecyclerView with one row per day of a DateRange, counting from its start date. a()
 * returns the count fixed at construction. c() picks a row type by whether the day is in the
 * range's selected dates, and h() inflates the row and wraps it. g() fills in the day name, day
 * number and short month, applies the selector's text styles and marks the selected position. All
 * of these share the range's single Calendar and reset it to the start date before each use.
 */
package com.drarivia.patternlib;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateListAdapter extends m3.k0_2 {
    public final NearTermDateSelector selector;
    public final DateRange dateModel;
    public int selectedPosition = 0;
    public final int itemCount;

    public DateListAdapter(NearTermDateSelector picker, DateRange dateModel1) {
        this.selector = picker;
        this.dateModel = dateModel1;
        // The count is copied once, so later changes to dateModel.count do not change the item
        // count.
        this.itemCount = dateModel1.count;
    }

    @Override
    public final int a() {
        return this.itemCount;
    }

    @Override
    public final int c(int position) {
        // Moves the range's shared calendar to start date plus position days; onBindViewHolder
        // moves it again for its own position before reading it.
        DateRange range = this.dateModel;
        Date startDate = range.date;
        Calendar calendar = range.calendar;
        calendar.setTime(startDate);
        calendar.add(Calendar.DAY_OF_MONTH, position);
        // A selected day gives type 1 and any other day type 0, and a null set makes every day
        // type 0. contains relies on Date equality, which compares exact milliseconds, so a
        // selected date must carry the same time of day as the start date.
        boolean contained = range.selectedDates != null && range.selectedDates.contains(range.calendar.getTime());
        return contained ? 1 : 0;
    }

    @Override
    public final void g(m3.g1_2 viewHolder, int position) {
        DayViewHolder holder = (DayViewHolder) viewHolder;
        View itemView = holder.rootView;
        DateRange range = this.dateModel;
        range.calendar.setTime(range.date);
        range.calendar.add(Calendar.DAY_OF_MONTH, position);
        // Tags the row with the day the calendar now holds, which is start date plus position days.
        itemView.setTag(range.calendar.getTime());
        int typeface = this.selector.dayTextStyle;
        CustomTextView dayView = holder.dayText;
        // A style value of -1 means none is configured, so the layout's own text appearance stays.
        if (typeface != -1) {
            dayView.setTextAppearance(typeface);
        }

        typeface = this.selector.dateTextStyle;
        CustomTextView dateView = holder.dateText;
        if (typeface != -1) {
            dateView.setTextAppearance(typeface);
        }

        typeface = this.selector.monthTextStyle;
        CustomTextView monthView = holder.monthText;
        if (typeface != -1) {
            monthView.setTextAppearance(typeface);
        }

        // For example, with a Monday start date and position 2 in an English locale, the day label
        // reads "WED".
        String dayName = DateFormat.format("EEE", range.calendar.getTime()).toString();
        dayView.setText(dayName.toUpperCase());
        dateView.setText("" + range.calendar.get(Calendar.DAY_OF_MONTH));

        Locale locale = Locale.getDefault();
        monthView.setText(range.calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale).toUpperCase());
        // Here typeface holds the selected position, not a style.
        typeface = this.selectedPosition;
        View indicator = holder.indicator;
        // Every bound row sets its indicator explicitly, so a recycled row never keeps the
        // highlight from an earlier position.
        if (typeface == position) {
            indicator.setSelected(true);
        } else {
            indicator.setSelected(false);
        }
    }

    @Override
    public final m3.g1_2 h(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.near_term_date_selector_custom_list_item, parent, false);
        // Type 0 gets a plain DayViewHolder. Any other type gets a HeaderViewHolder whose texts,
        // indicator and row are all disabled, so days in selectedDates show as disabled.
        if (viewType == 0) {
            return new DayViewHolder(this, view);
        }
        DayViewHolder holder = new HeaderViewHolder(this, view);
        holder.dayText.setEnabled(false);
        holder.dateText.setEnabled(false);
        holder.monthText.setEnabled(false);
        holder.indicator.setEnabled(false);
        view.setEnabled(false);

        return holder;
    }
}
