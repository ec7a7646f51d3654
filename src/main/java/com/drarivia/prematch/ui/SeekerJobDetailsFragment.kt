package com.drarivia.prematch.ui

import android.widget.ScrollView
import app.res.ViewIds
import com.drarivia.common.ui.attributes.AttributePageFragment
import com.drarivia.sdk.models.JobType

/** The seeker's job, page by page, to read or to change; the job's kind as the seeker has it picked. */
class SeekerJobDetailsFragment : AttributePageFragment() {
    var selectedFlag: JobType = JobType.NONE

    val scrollView: ScrollView? get() = view?.findViewById(ViewIds.scroll_view)
}
