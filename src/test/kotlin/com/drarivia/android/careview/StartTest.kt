package com.drarivia.android.careview

import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer

/** The start: the launcher hands a first-time visitor on, through the embedded web screen, to the visitor welcome. */
@RunWith(HostRunner::class)
class StartTest {
    @Test fun launcherLeadsToTheVisitorWelcome() {
        ShadowChoreographer.setPaused(true)
        val screen = launchApp()
        assertEquals(SeekerVisitorHomeActivity::class.java, screen.javaClass)
        val texts = visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Find care you can trust", "Get started", "Log in")))
    }
}
