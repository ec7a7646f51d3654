package com.drarivia.reviewcenter.ui

import android.content.Intent
import android.net.Uri
import com.drarivia.dialog.OptionsDialog
import com.drarivia.resources.R
import com.drarivia.reviews.center.ReviewCenterActivity

/** The request options' pick: the first asks for a review by text, the second by e-mail, each in the member's own app. */
internal class RequestOptionsListener(private val activity: ReviewCenterActivity) : OptionsDialog.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val uri = if (position == 0) "smsto:" else "mailto:"
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri))
            .putExtra(if (position == 0) "sms_body" else Intent.EXTRA_TEXT, activity.getString(R.string.review_center_request_message))
        if (position != 0) {
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.review_center_request_subject))
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
