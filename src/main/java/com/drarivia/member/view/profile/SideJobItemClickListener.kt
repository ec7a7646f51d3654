/*
 * On a list item click, opens the side-job selection screen with the profile's merchandised job
 * interests and service type, a fixed count and two string resources. The clicked position and id
 * are ignored, so every item leads to the same screen.
 */
package com.drarivia.member.view.profile

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import sh.StringIds as StringRes
import g.a.a.w.Session
import care.model.ProviderProfile

/**
 * This listener will navigate to the Side Job selection activity.
 */
internal class SideJobItemClickListener(
    private val profile: ProviderProfile,
    private val activity: FragmentActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapterView: AdapterView<*>?,
        v: View?,
        position: Int,
        id: Long
    ) {
        val session = Session.singleton()
        // Nothing opens unless the current session is a provider session and the profile has side
        // jobs. The session is read afresh on each click.
        if (!session.isProviderSession() || !profile.hasSideJobs()
        ) return
        val jobCategories = profile
            .mMerchandisedJobInterests.mInterests
        val serviceCategory = profile
            .mServiceType
        ProviderSelectMerchandiseJobActivity.showWithCompletionNotification(
            activity,
            jobCategories,
            serviceCategory,
            5,
            StringRes.choose_the_side_job_work_for_you,
            StringRes.categories
        )
    }
}
