package actions

import com.drarivia.dashboard.model.ProviderJobViewContent

/** Search jobs; the card's search, when it has one, gives service, zip code and distance. */
class SearchJobsAction(val search: ProviderJobViewContent.Search?) : DashboardAction
