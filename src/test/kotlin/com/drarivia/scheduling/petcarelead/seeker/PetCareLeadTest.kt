package com.drarivia.scheduling.petcarelead.seeker

import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The seeker's pet-care lead screen builds its graph over the app's network, flag and app components and stays open. */
@RunWith(HostRunner::class)
class PetCareLeadTest {
    @Test fun opensOverTheAppsComponents() {
        val screen = Robolectric.buildActivity(PetCareActivity::class.java).setup().get()
        assertFalse(screen.isFinishing)
    }
}
