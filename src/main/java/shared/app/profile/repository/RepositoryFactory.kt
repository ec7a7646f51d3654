package shared.app.profile.repository

import shared.app.profile.datasource.DataSourceFactory

/** Hands the profile view's view model the data source its calls go through. */
class RepositoryFactory(@JvmField val dataSourceFactory: DataSourceFactory)
