package com.drarivia.prematch.hooplajobapply

import android.content.Intent
import android.view.View

/** A company job's attach-resume link: the document picker, whose pick comes back through the result router (15000). */
class AttachResumeClickListener(
    private val activity: ApplyForJobHooplaActivity,
    private val model: ApplyForJobHooplaActivity.ExtraModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf", "application/msword", "text/plain"))
        activity.startActivityForResult(intent, 15000)
    }
}
