package com.drarivia.prematch.hooplajobapply

import android.view.View
import prematch.R

/** The attached resume's remove link: the application goes without it, and the attach link shows again. */
class RemoveResumeClickListener(private val activity: ApplyForJobHooplaActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.coverLetter = null
        activity.binding.tvAttachResume.setText(R.string.attach_resume)
        activity.binding.tvRemoveResume.visibility = View.GONE
    }
}
