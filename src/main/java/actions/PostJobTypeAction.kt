package actions

import com.drarivia.sdk.caremodules.PostAJobType

/** Post a job of one vertical. */
class PostJobTypeAction(val vertical: PostAJobType) : DashboardAction
