/*
 * Function object that builds a fresh ViewModelFactory on each call, wiring a new
 * DataSourceFactory into the RepositoryFactory that backs it.
 */
package com.drarivia.member.view.profile

import shared.app.profile.datasource.DataSourceFactory
import shared.app.profile.repository.RepositoryFactory
import shared.app.profile.viewmodel.ViewModelFactory

internal object ViewModelFactoryInitializer : () -> ViewModelFactory {

    override fun invoke(): ViewModelFactory = ViewModelFactory(
        RepositoryFactory(DataSourceFactory())
    )
}
