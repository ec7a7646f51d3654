package component

import dependencies.PrematchDependencies

/** Builds the job screens' component over the network component it is given, with the screens' dependencies. */
class ComponentBuilder(val networkComponent: Any?) {
    var dependencies: PrematchDependencies? = null
}
