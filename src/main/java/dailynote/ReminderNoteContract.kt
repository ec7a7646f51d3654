package dailynote

/** A screen that writes one drop-off note (the daily note screen); its clicks and timers act on it. */
interface ReminderNoteContract
