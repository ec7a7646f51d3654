package com.drarivia.member.view.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import app.core.profile.R
import app.core.util.DateUtil
import care.model.ProviderProfile

/**
 * The Care Check information page of a caregiver's profile: whose check it is, whether it is on file (and since
 * when) or still pending. Started for a result ([showWithCompletionNotification]): done answers RESULT_OK, so the
 * profile learns the page was read.
 */
class CareCheckInformationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.care_check_information_activity)
        setTitle(R.string.care_check_information_title)
        val profile = intent.getSerializableExtra(PROFILE) as ProviderProfile
        findViewById<TextView>(R.id.care_check_information_name).text =
            getString(R.string.care_check_information_name, profile.firstName())
        findViewById<TextView>(R.id.care_check_information_status).text = when {
            profile.isCareCheckPending -> getString(R.string.care_check_information_pending)
            profile.isCareCheckVerified() && profile.careCheckDate != null ->
                getString(R.string.carecheck_date, DateUtil.formatDate(profile.careCheckDate, "M/d/yy"))
            profile.isCareCheckVerified() -> getString(R.string.on_file)
            else -> getString(R.string.not_on_file)
        }
        findViewById<View>(R.id.care_check_information_done).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val PROFILE = "ProviderProfile"

        /** Opens the page for the caregiver's profile; the caller hears of its end under requestCode. */
        @JvmStatic
        fun showWithCompletionNotification(activity: Activity, profile: ProviderProfile, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CareCheckInformationActivity::class.java).putExtra(PROFILE, profile), requestCode)
        }
    }
}
