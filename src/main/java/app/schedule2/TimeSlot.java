/*
 * Value type for one time slot, holding start and end times as plain strings with no parsing or
 * order check, so "10:00" to "09:00" is accepted and "9:00" differs from "09:00".
 */
package app.schedule2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TimeSlot {
   @NotNull
   public final String endTime;
   @NotNull
   public final String startTime;

   public TimeSlot(@NotNull String startTime, @NotNull String endTime) {
      Intrinsics.checkNotNullParameter(startTime, "startTime");
      Intrinsics.checkNotNullParameter(endTime, "endTime");
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
            return true;
         } else if (!(other instanceof TimeSlot)) {
            return false;
         } else {
            TimeSlot that = (TimeSlot)other;
            if (!Intrinsics.areEqual(this.startTime, that.startTime)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.endTime, that.endTime);
            }
         }
   }

   @Override
   public int hashCode() {
      // Example: a slot from "a" to "b" hashes to 97*31+98 = 3105, while swapping start and end
      // gives 98*31+97 = 3135, so order matters.
      return this.startTime.hashCode() * 31 + this.endTime.hashCode();
   }

   @NotNull
   @Override
   public String toString() {
      return "TimeSlot(startTime=" + this.startTime + ", endTime=" + this.endTime + ')';
   }
}
