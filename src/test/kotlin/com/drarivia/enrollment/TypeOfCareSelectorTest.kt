package com.drarivia.enrollment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.care.widgets.CustomCareDialog
import app.embedded.ui.OnboardingStep
import app.member.EnrollmentManager
import app.member.MemberType
import app.remoteconfig.PermissionState
import app.remoteconfig.RemoteConfigManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.visitor.ui.common.RoadblockScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The type-of-care choice: a tile asks seeker or provider; the seeker goes on to the sign-up, the provider meets the
 * caregiver app's roadblock.
 */
@RunWith(HostRunner::class)
class TypeOfCareSelectorTest {
    private fun pickTile(activity: TypeOfCareSelectorActivity, index: Int): CustomCareDialog {
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(index).performClick()
        return activity.supportFragmentManager.findFragmentByTag("CustomCareDialog") as CustomCareDialog
    }

    @Test fun seekerChoiceGoesOnToTheSignUp() {
        val activity = Robolectric.buildActivity(TypeOfCareSelectorActivity::class.java).setup().get()
        val dialog = pickTile(activity, 0)
        assertEquals(R.drawable.childcare_selector, shadowOf((dialog.findView(R.id.image) as ImageView).drawable).createdFromResId)
        dialog.findView(R.id.image).rootView.findViewWithTag<View>("101").performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, next.component!!.className)
        assertEquals(OnboardingStep.SIGN_UP, next.getSerializableExtra("state"))
        assertEquals(MemberType.SEEKER, EnrollmentManager.getInstance().enrollmentType)
        assertEquals(R.drawable.childcare_selector, activity.selectedPosition)
    }

    @Test fun providerChoiceMeetsTheRoadblock() {
        val activity = Robolectric.buildActivity(TypeOfCareSelectorActivity::class.java).setup().get()
        val config = RemoteConfigManager.getInstance().remoteConfig
        @Suppress("UNCHECKED_CAST")
        val values = config.javaClass.getDeclaredField("defaults").apply { isAccessible = true }.get(config) as MutableMap<String, String>
        values["provider_canEnrollment"] = "NOT_ALLOWED"
        val dialog = pickTile(activity, 1)
        dialog.findView(R.id.image).rootView.findViewWithTag<View>("102").performClick()
        values["provider_canEnrollment"] = "ALLOWED"
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RoadblockScreen::class.java.name, next.component!!.className)
        assertEquals(false, next.getBooleanExtra("isSeeker", true))
        assertEquals(PermissionState.NOT_ALLOWED, next.getSerializableExtra("gatingState"))
        assertEquals(MemberType.PROVIDER, EnrollmentManager.getInstance().enrollmentType)
    }
}
