package interaction

import com.drarivia.dashboard.model.HiringContent
import com.drarivia.dashboard.model.ModuleAction

/** Customise a job: the job, the module's action context and the action to report for the module. */
internal class JobCustomizeEvent(val job: HiringContent.Job, val actionContext: String, val action: ModuleAction) : InteractionData
