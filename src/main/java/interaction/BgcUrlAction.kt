package interaction

/** Open the background-check page at [url] (the promotions card). */
class BgcUrlAction(val url: String) : InteractionData
