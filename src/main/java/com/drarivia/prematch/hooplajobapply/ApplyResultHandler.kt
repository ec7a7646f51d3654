package com.drarivia.prematch.hooplajobapply

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import applyjob.ApplyResult
import request.ApplyRequest

/**
 * The answer to a Hoopla application: the loading overlay goes; sent, the screen ends with OK and the applied job's id
 * (appliedJobIds, as the job details read it); refused, apply can be tapped again and the error dialog shows the
 * server's message.
 */
class ApplyResultHandler(
    private val activity: ApplyForJobHooplaActivity,
    private val loadingFrame: View,
    private val request: ApplyRequest,
    private val extraModel: ApplyForJobHooplaActivity.ExtraModel
) {
    operator fun invoke(result: ApplyResult) {
        (loadingFrame.parent as? ViewGroup)?.removeView(loadingFrame)
        when (result) {
            is ApplyResult.Applied -> {
                activity.sendApplyEvent()
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("appliedJobIds", hashSetOf(request.jobId))
                    .putExtra("appliedJobId", extraModel.jobId))
                activity.finish()
            }
            is ApplyResult.Failed -> {
                activity.binding.btnApply.isClickable = true
                ApplyForJobHooplaActivity.showErrorDialog(activity, result.message)
            }
        }
    }
}
