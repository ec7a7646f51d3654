package actions

import com.drarivia.sdk.caremodules.PostAJobType

/** Browse the jobs of one vertical near the member. */
class BrowseJobsAction(val vertical: PostAJobType) : DashboardAction
