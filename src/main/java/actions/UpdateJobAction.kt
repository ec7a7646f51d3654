package actions

import com.drarivia.dashboard.model.HiringContent

/** Customise a job of the hiring card. */
class UpdateJobAction(val job: HiringContent.Job, val position: Int) : DashboardAction
