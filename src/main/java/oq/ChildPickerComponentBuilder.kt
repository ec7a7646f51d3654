package oq

import app.attribute.result.RequestQueue

/** Builds the child picker's dependencies: the app's request queue. */
class ChildPickerComponentBuilder {
    class Dependencies(val api: RequestQueue)

    fun build(): Dependencies = Dependencies(RequestQueue())
}
