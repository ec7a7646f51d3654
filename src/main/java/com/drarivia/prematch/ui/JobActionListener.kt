package com.drarivia.prematch.ui

import app.care.core.service.MemberBlockService
import com.drarivia.hoopla.ActionSheet

/**
 * The caregiver's job view's menu: the first row blocks the job's poster (member/block); the sheet then closes.
 */
class JobActionListener(private val activity: ProviderViewJobActivity, private val sheet: ActionSheet) :
    ActionSheet.OnItemClickListener {
    override fun onItemClick(position: Int) {
        sheet.dismiss()
        val job = activity.jobDetails ?: return
        if (position == 0 && !job.mIsBlocked) {
            MemberBlockService.get().block(job.postedByMemberId) { _, _, _, _ -> }
        }
    }
}
