package dailynote

import viewmodel.ReminderViewModel

/** The daily note's slot in the day's events: the view model its screen keeps the note's calls in. */
object DayEventSlot {
    @JvmField
    val defaultViewModel: Class<ReminderViewModel> = ReminderViewModel::class.java
}
