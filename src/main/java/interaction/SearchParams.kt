package interaction

import com.drarivia.dashboard.model.CareGiversContent

/**
 * Search caregivers with the criteria of a caregivers group; source tells where the search was
 * asked for (0 the empty group's call to action, 2 the "more" tile of the best matches).
 */
class SearchParams(val searchCriteria: CareGiversContent.SearchCriteria?, val source: Int) : InteractionData
