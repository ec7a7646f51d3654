package injection

import javax.inject.Provider
import viewmodel.CareCheckFlow

/** The CareCheck screens' graph, made on first use: the flow the introduction holds. */
object CareCheckInjector {
    class Component(val careCheckFlowProvider: Provider<CareCheckFlow> = Provider { CareCheckFlow() })

    val component: Lazy<Component> = lazy { Component() }
}
