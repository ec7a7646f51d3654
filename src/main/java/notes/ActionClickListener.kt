package notes

/** The screen whose note rows open a daily note (the drop-off notes list); the rows start it for their result. */
interface ActionClickListener
