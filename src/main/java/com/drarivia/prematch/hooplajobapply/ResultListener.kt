package com.drarivia.prematch.hooplajobapply

import android.app.Activity
import android.content.Intent
import android.provider.OpenableColumns
import android.view.View
import attachment.ResultRouter

/**
 * A company job's resume picked (request 15000): its name shows in the attach row, with the remove link, and the
 * application sends it as the cover letter.
 */
class ResultListener(private val activity: ApplyForJobHooplaActivity) : ResultRouter.Listener {
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return
        var name = uri.lastPathSegment ?: uri.toString()
        activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0) ?: name
        }
        activity.coverLetter = uri.toString()
        activity.binding.tvAttachResume.text = name
        activity.binding.tvRemoveResume.visibility = View.VISIBLE
    }
}
