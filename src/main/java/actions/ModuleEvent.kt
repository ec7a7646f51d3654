package actions

/** The card an action came from, as the dashboard's module analytics reports it. */
interface ModuleEvent {
    val moduleName: String
    val actionName: String
}
