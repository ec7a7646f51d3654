package com.drarivia.enrollment

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.attribute2.views
import app.member.EnrollmentManager
import app.member.MemberType
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** An enrollment's attribute pages as the server defines them: a required name, then a yes/no answer; each with its footer's button. */
fun enrollmentPages(): JsonObject = JsonParser.parseString("""{"attributePages":[
    {"id":"name_page","title":"Your name","attributeSections":[{"id":"s1","groups":[{"id":"g1","attributes":[
      {"id":"first_name","type":"string","label":"First name",
      "constraints":{"min":1},"constraintsExceptions":{"empty":"Please enter your first name."}}]}]}],
     "attributeFooter":{"id":"f1","groups":[{"id":"fg1","attributes":[{"id":"next","type":"action","label":"Next","action":"next"}]}]}},
    {"id":"car_page","title":"Do you drive?","attributeSections":[{"id":"s2","groups":[{"id":"g2","attributes":[
      {"id":"has_car","type":"boolean","label":"Has a car","value":true}]}]}],
     "attributeFooter":{"id":"f2","groups":[{"id":"fg2","attributes":[{"id":"done","type":"action","label":"Done","action":"next"}]}]}}
    ]}""").asJsonObject

/** Taps the shown text [label] on the screen. */
fun tapText(screen: Activity, label: String) {
    views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == label && it.isShown }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun showsTitle(screen: Activity, title: String) = idleUntil { title in visibleTexts(screen.window.decorView) }

/** The name typed on the first page, then Next and Done on the second, the pages' answers; the pages then close. */
fun walkPages(screen: Activity, name: String) {
    showsTitle(screen, "YOUR NAME")
    views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText(name)
    tapText(screen, "Next")
    showsTitle(screen, "DO YOU DRIVE?")
    tapText(screen, "Done")
    idleUntil { screen.isFinishing }
}

/** The seeker's choice of enrollment, which starts the seeker's sign-up. */
fun chooseSeekerEnrollment() {
    val choice = Robolectric.buildActivity(ChooseEnrollmentTypeActivity::class.java).setup().get()
    choice.findViewById<android.view.View>(R.id.seeker_enrollment_layout).performClick()
    shadowOf(choice).clearNextStartedActivities()
    assertEquals(MemberType.SEEKER, EnrollmentManager.getInstance().enrollmentType)
}
