/*
 * Weekly schedule keyed by DayOfWeek, with a DaySchedule for each entry. getDaySchedule turns a
 * day name into a DayOfWeek and reads the map, addDay puts an entry under its own weekday, and
 * getDays hands out the same map, so all three share one state. Equality and hashing depend only
 * on the map's contents.
 */
package app.schedule2;

import java.time.DayOfWeek;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeekSchedule {
   @NotNull
   public final Map<DayOfWeek, DaySchedule> schedule;

   public WeekSchedule(@NotNull Map<DayOfWeek, DaySchedule> schedule) {
      Intrinsics.checkNotNullParameter(schedule, "schedule");
      // The map is kept as passed, not copied, so the caller's later changes to it show up here.
      this.schedule = schedule;
   }

   public WeekSchedule() {
      // A LinkedHashMap keeps days in the order they were added, which toString and iteration over
      // getDays follow.
      this(new LinkedHashMap());
   }

   @Nullable
   public final DaySchedule getDaySchedule(@NotNull String dayOfWeek) {
      Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
      // The input and each enum name are both lowercased with the default locale, so the match
      // ignores case: "Sunday", "SUNDAY" and "sunday" all pick SUNDAY.
      Locale inputLocale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(inputLocale, "getDefault(...)");
      String lowerDay = dayOfWeek.toLowerCase(inputLocale);
      Locale nameLocale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
      DayOfWeek day;
      // Only full day names match; an abbreviation such as "Sun" passes none of these checks and
      // so reads Monday's entry.
      if (Intrinsics.areEqual(lowerDay, DayOfWeek.SUNDAY.name().toLowerCase(nameLocale))) {
         day = DayOfWeek.SUNDAY;
      } else {
         nameLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
         if (Intrinsics.areEqual(lowerDay, DayOfWeek.MONDAY.name().toLowerCase(nameLocale))) {
            day = DayOfWeek.MONDAY;
         } else {
            nameLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
            if (Intrinsics.areEqual(lowerDay, DayOfWeek.TUESDAY.name().toLowerCase(nameLocale))) {
               day = DayOfWeek.TUESDAY;
            } else {
               nameLocale = Locale.getDefault();
               Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
               if (Intrinsics.areEqual(lowerDay, DayOfWeek.WEDNESDAY.name().toLowerCase(nameLocale))) {
                  day = DayOfWeek.WEDNESDAY;
               } else {
                  nameLocale = Locale.getDefault();
                  Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
                  if (Intrinsics.areEqual(lowerDay, DayOfWeek.THURSDAY.name().toLowerCase(nameLocale))) {
                     day = DayOfWeek.THURSDAY;
                  } else {
                     nameLocale = Locale.getDefault();
                     Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
                     if (Intrinsics.areEqual(lowerDay, DayOfWeek.FRIDAY.name().toLowerCase(nameLocale))) {
                        day = DayOfWeek.FRIDAY;
                     } else {
                        nameLocale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
                        if (Intrinsics.areEqual(lowerDay, DayOfWeek.SATURDAY.name().toLowerCase(nameLocale))) {
                           day = DayOfWeek.SATURDAY;
                        } else {
                           // Names that match no day fall back to Monday.
                           day = DayOfWeek.MONDAY;
                        }
                     }
                  }
               }
            }
         }
      }

      // Returns null when the week holds no entry for the chosen day, including Monday when an
      // unknown name falls back to it.
      return this.schedule.get(day);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
            return true;
         } else if (!(other instanceof WeekSchedule)) {
            return false;
         } else {
            WeekSchedule that = (WeekSchedule)other;
            // Compares map contents, so two weeks with the same days and equal DaySchedules are
            // equal whatever their map class or insertion order.
            return Intrinsics.areEqual(this.schedule, that.schedule);
         }
   }

   @Override
   public int hashCode() {
      return this.schedule.hashCode();
   }

   @NotNull
   @Override
   public String toString() {
      return "WeekSchedule(schedule=" + this.schedule + ')';
   }

   /** The days of the week with their schedules, as the availability screens name them. */
   @NotNull
   public final Map<DayOfWeek, DaySchedule> getDays() {
      return this.schedule;
   }

   /** Puts the day's schedule in the week, in place of the one it had. */
   public final void addDay(@NotNull DaySchedule day) {
      // Keyed by the DaySchedule's own dayOfWeek, so adding a second schedule for the same day
      // replaces the first.
      this.schedule.put(day.dayOfWeek, day);
   }
}
