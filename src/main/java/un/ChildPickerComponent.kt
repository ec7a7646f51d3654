package un

import oq.ChildPickerComponentBuilder

/** What the booking's child picker is built with: its parent component provides the picker's dependencies. */
class ChildPickerComponent {
    val parentComponent = ParentComponent()

    class ParentComponent {
        val dependenciesProvider: Any = ChildPickerComponentBuilder()
    }
}
