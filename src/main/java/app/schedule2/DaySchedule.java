/*
 * Value type for one day of a weekly schedule: the weekday, a mutable selection flag and the day's
 * time slots, with equality and hashing over all three.
 */
package app.schedule2;

import java.time.DayOfWeek;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DaySchedule {
   @NotNull
   public final DayOfWeek dayOfWeek;
   /**
    * Mutable and part of equals and hashCode, so changing it while the object is in a hash-based
    * set or is a map key makes later lookups miss.
    */
   public boolean isSelected;
   @NotNull
   public final List<TimeSlot> timeSlots;

   public DaySchedule(@NotNull DayOfWeek dayOfWeek, boolean isSelected, @NotNull List<TimeSlot> timeSlots) {
      Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
      Intrinsics.checkNotNullParameter(timeSlots, "timeSlots");
      this.dayOfWeek = dayOfWeek;
      this.isSelected = isSelected;
      // The list is kept as passed, so later changes to the caller's list show up in this schedule
      // and in its hash.
      this.timeSlots = timeSlots;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
            return true;
         } else if (!(other instanceof DaySchedule)) {
            return false;
         } else {
            DaySchedule that = (DaySchedule)other;
            if (this.dayOfWeek != that.dayOfWeek) {
               return false;
            } else if (this.isSelected != that.isSelected) {
               return false;
            } else {
               return Intrinsics.areEqual(this.timeSlots, that.timeSlots);
            }
         }
   }

   @Override
   public int hashCode() {
      int dayHash = this.dayOfWeek.hashCode();
      int selected = this.isSelected ? 1 : 0;
      // Example: with dayHash h and isSelected true, the result is (h*31+1)*31 plus the list's
      // hash.
      int combined = (dayHash * 31 + selected) * 31;
      return combined + this.timeSlots.hashCode();
   }

   @NotNull
   @Override
   public String toString() {
      return "DaySchedule(dayOfWeek=" + this.dayOfWeek + ", isSelected=" + this.isSelected + ", timeSlots=" + this.timeSlots + ')';
   }

   /** The day's time slots, as the availability screens name them. */
   @NotNull
   public final List<TimeSlot> getSlots() {
      return this.timeSlots;
   }
}
