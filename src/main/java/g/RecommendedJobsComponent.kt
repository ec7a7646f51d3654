package g

import app.AppComponent

/** The Hoopla recommended jobs screen's graph: the application's helpers, for the job just applied to. */
class RecommendedJobsComponent(val appComponent: AppComponent, val jobId: Long, val kind: Int)
