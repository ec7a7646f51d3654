package interaction

/**
 * A tap on a dashboard module: the module's type and the adapter position of its card (-1 where the
 * card has no position, e.g. the profile header).
 */
open class ModuleClickEvent(val moduleType: String, val position: Int)
