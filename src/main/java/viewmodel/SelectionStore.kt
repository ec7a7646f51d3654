package viewmodel

/** The care-type picker's selection while the screen is open: the service id picked, none at first. */
class SelectionStore {
    var selectedId: String? = null
}
