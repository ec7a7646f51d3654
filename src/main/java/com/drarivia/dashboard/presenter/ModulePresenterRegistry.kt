/*
 * Process-wide lookup from module type strings and integer view types to the presenter that draws
 * them. Presenters fill both maps through PresenterBuilder, whose methods return the builder for
 * chaining. Each lookup returns null when no presenter was registered for the key.
 */
package com.drarivia.dashboard.presenter

import android.util.SparseArray
import java.util.HashMap

internal object ModulePresenterRegistry {

    private var modulePresenterMap = HashMap<String, ModulePresenter>()
    private var viewModuleMap = SparseArray<ModulePresenter>()

    fun registerPresenter(presenter: ModulePresenter): PresenterBuilder {
        return PresenterBuilder(presenter)
    }

    fun getPresenterForModuleType(moduleType: String): ModulePresenter? {
        return modulePresenterMap[moduleType]
    }

    fun getPresenterForViewType(viewType: Int): ModulePresenter? {
        return viewModuleMap[viewType]
    }

    class PresenterBuilder(val presenter: ModulePresenter) {
        fun addModule(moduleType: String): PresenterBuilder {
            // Registering a key twice keeps only the latest presenter.
            modulePresenterMap[moduleType] = presenter
            return this
        }

        fun addViewType(viewType: Int): PresenterBuilder {
            viewModuleMap.put(viewType, presenter)
            return this
        }
    }
}
