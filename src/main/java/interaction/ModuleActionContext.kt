package interaction

/**
 * A tap on one item inside a module's horizontal list: position is the item's index in that list,
 * verticalPosition the module's row on the dashboard.
 */
class ModuleActionContext(moduleType: String, val verticalPosition: Int, position: Int) :
    ModuleClickEvent(moduleType, position)
