package resources

/** Listener of a large image button's events; LargeImageButton.setEventsListener takes it. */
interface ButtonEventsListener
