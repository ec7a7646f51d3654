package resources

/**
 * Events of a large image button (the button takes one and drops it; nothing is called on it yet).
 */
interface ButtonEventsListener
