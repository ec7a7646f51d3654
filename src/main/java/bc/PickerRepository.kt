package bc

import oq.ChildPickerComponentBuilder

/** The child picker's data, over its dependencies. */
class PickerRepository(val dependencies: ChildPickerComponentBuilder.Dependencies)
