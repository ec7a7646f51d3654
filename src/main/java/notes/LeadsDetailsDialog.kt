package notes

/** The screen that shows the note list's details (who sent it and when) above its rows. */
interface LeadsDetailsDialog
