package actions

import com.drarivia.dashboard.model.CareGiversContent

/** Search caregivers by a card's criteria; position is the card's. */
class FindCaregiversAction(val criteria: CareGiversContent.SearchCriteria?, val position: Int) : DashboardAction
