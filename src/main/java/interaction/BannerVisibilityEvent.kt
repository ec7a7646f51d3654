package interaction

/** The welcome banner is shown: expanded (the first welcome) or collapsed (welcome back). */
class BannerVisibilityEvent(val expanded: Boolean) : InteractionData
