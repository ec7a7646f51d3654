/*
 * Binds one calendar cell per position, dateHelper.maxDays cells in all. Each cell is styled from
 * state read off the owning CustomCalendarView: a selected index, range start and end offsets, and
 * allowed range bounds. Position windowSize counts as today, and earlier cells are disabled.
 * Binding a month's first day or today's cell also records the position and month name in the
 * view's primaryList and secondaryList. dateColors is set in onCreateViewHolder and read in
 * onBindViewHolder, so a holder must be created before bind uses it.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarAdapter extends RecyclerView.Adapter {
   public ColorStateList dateColors;
   public final CustomCalendarView calendarView;
   public final CalendarDateHelper dateHelper;
   public int rangeTextColor;
   public int count;
   public int todayIndex;

   public CalendarAdapter(CustomCalendarView calendarView, Context context, CalendarDateHelper dateHelper) {
      this.calendarView = calendarView;
      // Replaced by the resource colour at the end of the constructor.
      this.rangeTextColor = -16728669;
      this.dateHelper = dateHelper;
      this.count = dateHelper.maxDays;
      this.todayIndex = dateHelper.windowSize;
      dateHelper.calendar.get(Calendar.YEAR);
      String text = dateHelper.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
      // The headers show the month name and year of helper.calendar as it stands when the adapter
      // is built.
      calendarView.selectedDayView.setText(text);
      text = "" + dateHelper.calendar.get(Calendar.YEAR);
      calendarView.startDateView.setText(text);
      this.rangeTextColor = ContextCompat.getColor(context, PatternLibColors.calendar_range_text_color);
   }

   @Override
   public final int getItemCount() {
      return this.count;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      NavigationItemViewHolder holder = (NavigationItemViewHolder)viewHolder;
      holder.animatedView.setTag(position);
      CalendarDateHelper helper = this.dateHelper;
      // advanceDays and dayNumber get the same position, and the month name recorded below is read
      // from helper.calendar after this call.
      helper.advanceDays(position);
      int dayNumber = helper.dayNumber(position);
      CustomTextView dateView = holder.subtitleView;
      boolean enabled;
      // A day number of 0 or less marks a padding cell, which is left blank and disabled.
      if(dayNumber > 0) {
         StringBuilder builder = new StringBuilder();
         builder.append(dayNumber);
         builder.append("");
         dateView.setText(builder.toString());
         enabled = true;
      } else {
         dateView.setText("");
         enabled = false;
      }

      TextView monthView = holder.titleView;
      CustomCalendarView owner = this.calendarView;
      // Only a cell for day 1 shows the month label. Today's cell records list entries even when
      // its label stays hidden; for example, today on the 15th hides the label but still appends
      // its position.
      if(dayNumber != 1 && position != this.todayIndex) {
         monthView.setVisibility(View.INVISIBLE);
      } else {
         if(dayNumber != 1) {
            monthView.setVisibility(View.INVISIBLE);
         } else {
            monthView.setVisibility(View.VISIBLE);
            monthView.setText(helper.getMonthName().toUpperCase());
         }

         // Only the three most recent entries are kept.
         if(owner.primaryList.size() >= 3) {
            owner.primaryList.remove(0);
         }

         if(owner.secondaryList.size() >= 3) {
            owner.secondaryList.remove(0);
         }

         owner.primaryList.addElement(position);
         owner.secondaryList.addElement(helper.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
      }

      int selectionMode = owner.selectionMode;
      View background = holder.indicatorView;
      // In mode 0 the highlight follows selectedIndex, and with showRangeInitially the start and
      // end offsets are highlighted too. Other modes highlight only the two offsets.
      if(selectionMode == 0) {
         boolean isSelected;
         if(position == owner.selectedIndex) {
            background.setBackgroundResource(DrawableIds.calendar_date_bg);
            dateView.setSelected(true);
            isSelected = true;
         } else {
            background.setBackgroundResource(0);
            dateView.setSelected(false);
            isSelected = false;
         }

         if(owner.showRangeInitially && !isSelected) {
            if(position != owner.startOffset && position != owner.endOffset) {
               background.setBackgroundResource(0);
               dateView.setSelected(false);
            } else {
               background.setBackgroundResource(DrawableIds.calendar_date_bg);
               dateView.setSelected(true);
            }
         }
      } else if(position != owner.startOffset && position != owner.endOffset) {
         background.setBackgroundResource(0);
         dateView.setSelected(false);
      } else {
         background.setBackgroundResource(DrawableIds.calendar_date_bg);
         dateView.setSelected(true);
      }

      // The first matching case wins. Example: today 5, rangeSelecting, offsets 10 and 14.
      // Position 3 gets dateColors and is disabled, 12 gets rangeTextColor, 10 gets the selected
      // style, and 20 gets dateColors.
      int today = this.todayIndex;
      if(position < today) {
         dateView.setTextColor(this.dateColors);
         enabled = false;
      } else if(position == today && owner.selectedIndex != position && owner.selectionMode == 0) {
         dateView.setTextAppearance(StyleResources.calendar_date_today);
      } else if(owner.rangeSelecting && position > owner.startOffset && position < owner.endOffset) {
         dateView.setTextColor(this.rangeTextColor);
      } else if(position != owner.startOffset && position != owner.endOffset && position != owner.selectedIndex) {
         if(position == today) {
            dateView.setTextAppearance(StyleResources.calendar_date_today);
         } else {
            dateView.setTextColor(this.dateColors);
         }
      } else {
         dateView.setTextAppearance(StyleResources.calendar_date_selected);
      }

      // With valid bounds, enabled is recomputed and replaces the padding and past-day results.
      // Example: bounds 20 to 40 and today 25 leave 22 disabled and enable 30.
      if(owner.rangeEnabled) {
         int rangeStart = owner.rangeStartIndex;
         if(rangeStart >= 0) {
            int rangeEnd = owner.rangeEndIndex;
            if(rangeEnd > 0) {
               enabled = position >= rangeStart && position <= rangeEnd && position >= today;
            }
         }
      }

      dateView.setEnabled(enabled);
      View cell = holder.animatedView;
      cell.setEnabled(enabled);
      // The listener sits on the same view that carries the position tag set at the start of bind.
      cell.setOnClickListener(new g.ViewClickListener(this, 9));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.calendar_dateview, parent, false);
      NavigationItemViewHolder holder = new NavigationItemViewHolder(itemView);
      // The root view is the cell that holds the tag and the click listener.
      holder.animatedView = itemView;
      holder.titleView = (TextView)itemView.findViewById(IdResources.month);
      CustomTextView dateView = (CustomTextView)itemView.findViewById(IdResources.date);
      holder.subtitleView = dateView;
      holder.indicatorView = itemView.findViewById(IdResources.bg);
      // The color list is re-read on every created holder, and bind uses the most recent one.
      // getItemCount() may run before any holder exists, while dateColors is still null.
      ColorStateList colors = this.calendarView.getResources().getColorStateList(PatternLibColors.calendar_date_color_selector);
      this.dateColors = colors;
      dateView.setTextColor(colors);
      return holder;
   }
}
