package com.drarivia.search.component.factory

import com.drarivia.search.di.ProviderListComponent

/** Makes the search screens' components. */
object ComponentFactory {
    fun create() = ProviderListComponent()
}
