package resources

/** Listener of a click on one of the Hoopla bottom navigation bar's items. */
interface ItemClickListener
