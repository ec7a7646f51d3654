package com.drarivia.prematch

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.prematch.recommendation.CongratulationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.R
import wk.ApplyMessageType

/** The job-apply success screen tells one job from all the recommended jobs, and its button leaves it. */
@RunWith(HostRunner::class)
class CongratulationsTest {
    private fun open(type: ApplyMessageType?): CongratulationsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CongratulationsActivity::class.java)
        if (type != null) intent.putExtra("MESSAGE_TYPE", type)
        return Robolectric.buildActivity(CongratulationsActivity::class.java, intent).setup().get()
    }

    @Test fun recommendedJobsAreToldAsAllJobsAndOneJobOtherwise() {
        val all = open(ApplyMessageType.RecommendedJobs)
        assertEquals("Success! You applied to all these jobs.", all.findViewById<TextView>(R.id.tv_congrats_message).text.toString())
        val one = open(null)
        assertEquals("Success! You applied to this job.", one.findViewById<TextView>(R.id.tv_congrats_message).text.toString())
        one.findViewById<View>(R.id.btn_take_me_back_to_search).performClick()
        assertTrue(one.isFinishing)
    }
}
