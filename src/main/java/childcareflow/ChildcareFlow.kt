package childcareflow

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import stepheader.StepHeader

/** What the child-care enrollment shows: the step's heading and the step's place in the flow. */
data class ChildcareFlowUiState(val header: StepHeader, val stepIndex: Int)

/** Whether the flow waits for the server. */
enum class LoadingStatus { Idle, Loading }

/** The child-care step's answers (none until it is answered). */
class ChildcareStepState private constructor() {
    companion object {
        @JvmField val Default = ChildcareStepState()
    }
}

/** A screen a step opens for its answer: the intent is started as it is, and its result code comes back. */
class EnrollmentResultContract : ActivityResultContract<Intent, Int>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
