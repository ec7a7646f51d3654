/*
 * Drives the pet-care take-over screens under Robolectric against a stub backend, checking what
 * each step stores at the server and which screen it starts next. The helpers chain the flow.
 * petsStep takes up the offer and builds the pets step from the intent the offer started.
 * servicesStep fills that step and follows its for-result start into the services step. ratesStep
 * follows the services step into rates. Each test signs in first, because every later check reads
 * that member's profile from the server state, and tearDown stops the server and blanks the
 * session fields that signIn filled.
 */
package com.drarivia.enrollment

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.PopoverView
import com.drarivia.safety.signIn
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails
import com.drarivia.enrollment.core.provider.petcare.DogCareServices
import android.app.Activity
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PetCareRoutes

/**
 * The pet-care take-over: a caregiver without pet care on the profile sets it up from the offer; the pets step keeps
 * the animals and the dogs' ages and sizes at the server, the services step opens next and the rates for the services
 * picked there are kept. Dogs without an age are asked for. A caregiver who boards describes the home after the rates
 * (kept at the server), then its photos step leads to the dogs that live there, which are kept and whose photos step
 * opens.
 */
@RunWith(HostRunner::class)
class PetCareTakeOverTest {
    /**
     * A new stub backend for each test, because JUnit builds a fresh instance of the class per
     * test method; tearDown stops it.
     */
    private val server = startBackend()
    /**
     * The process-wide session singleton, cast to its concrete type so that its writable
     * memberType and authToken can be reset after each test.
     */
    private val session = SessionState.getInstance() as SessionState

    @After fun tearDown() {
        server.stop()
        // Runs even when a test fails, so a signed-in caregiver from one test is not still signed
        // in when the next test starts.
        session.memberType = ""
        session.authToken = null
    }

    /** A finger's tap on an attribute row, which flips it and then clicks it. */
    private fun tap(view: View) {
        // The row is driven through its own touch handling rather than performClick: a DOWN then
        // an UP at (0, 0), both at time 0. Two taps on one row flip it back, which
        // anAgeUntickedAfterAllThreeIsNotKept depends on.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** The signed-in caregiver takes up the offer, which opens the pets step (the profile has no pet care). */
    private fun petsStep(): PetCareActivity {
        // setup() takes the offer through create, start and resume, so the call-to-action button
        // is wired before it is clicked.
        val offer = Robolectric.buildActivity(PetCareTakeOverActivity::class.java).setup().get()
        offer.findViewById<View>(R.id.pet_care_take_over_cta).performClick()
        // The start follows background work, so the main looper runs until an intent is queued;
        // peek leaves the intent in place for the next line to take.
        idleUntil { shadowOf(offer).peekNextStartedActivity() != null }
        val opened = shadowOf(offer).nextStartedActivity
        assertEquals(PetCareActivity::class.java.name, opened.component!!.className)
        // The offer is expected to finish as soon as it hands over to the pets step.
        assertTrue(offer.isFinishing)
        shadowOf(offer).clearNextStartedActivities()
        // The pets step is built from the exact intent the offer started, so any extras the offer
        // set reach it.
        return Robolectric.buildActivity(PetCareActivity::class.java, opened).setup().get()
    }

    /** The pets step with a puppy of a small size, and [services] ticked on the services step it opens. */
    private fun servicesStep(vararg services: Int): PetCareServicesActivity {
        val pets = petsStep()
        // Ticks dogs, one age and one size, then cats. The first test expects exactly two animal
        // codes and one age and one size code from these taps.
        tap(pets.findViewById(R.id.pet_care_dogs))
        tap(pets.findViewById(R.id.pet_care_dogs_age_puppy))
        tap(pets.findViewById(R.id.pet_care_dogs_size_small))
        tap(pets.findViewById(R.id.pet_care_cats))
        pets.findViewById<View>(R.id.pet_care_next_button).performClick()
        // The looper runs until the services step is started for result. By then the pets answers
        // are expected at the server, because the first test reads them right after this helper
        // returns.
        idleUntil { shadowOf(pets).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(pets).nextStartedActivityForResult
        assertEquals(PetCareServicesActivity::class.java.name, opened.intent.component!!.className)
        // The services step has to be started for result under request code 1001, not started
        // plainly.
        assertEquals(1001, opened.requestCode)
        val step = Robolectric.buildActivity(PetCareServicesActivity::class.java, opened.intent).setup().get()
        // Each id given is a service row on the services step; with none given, no service is
        // ticked.
        services.forEach { tap(step.findViewById(it)) }
        return step
    }

    /** The rates step the services step opens for its result. */
    private fun ratesStep(services: PetCareServicesActivity): Pair<PetCareRatesActivity, Intent> {
        services.findViewById<View>(R.id.pet_care_services_next_button).performClick()
        // There is no looper wait here, because the services step is expected to start rates
        // synchronously on click. If nothing was started, the .intent read below throws.
        val rates = shadowOf(services).nextStartedActivityForResult
        assertEquals(PetCareRatesActivity::class.java.name, rates.intent.component!!.className)
        assertEquals(1000, rates.requestCode)
        // The rates intent is returned as well, so the caller can pass the rates result back to
        // the services step through receiveResult.
        return Robolectric.buildActivity(PetCareRatesActivity::class.java, rates.intent).setup().get() to rates.intent
    }

    /**
     * Each rate row is a composite view, and every row has an inner field with the same
     * attributeViewStringValueEdit id. Looking the field up under the row keeps the rows apart.
     */
    private fun type(screen: Activity, row: Int, text: String) =
        screen.findViewById<View>(row).findViewById<EditText>(R.id.attributeViewStringValueEdit).setText(text)

    @Test fun aCaregiversPetsServicesAndRatesAreKept() {
        val member = signIn(server, "pat@example.com", "SITTER")
        val services = servicesStep(R.id.pet_services_walking)
        // profileOf gives null while nothing is stored for the member; the !! makes a missing
        // profile fail at this line.
        val kept = PetCareRoutes.of(server.state()).profileOf(member.id)!!
        // List equality checks order, so the server must hold the two animal codes in exactly this
        // order.
        assertEquals(listOf("PCANIMALS001", "PCANIMALS002"), kept.getAsJsonArray("animals").map { it.asString })
        val preferences = kept.getAsJsonObject("dog").getAsJsonObject("preferences")
        assertEquals("PCPDOGAGP001", preferences.getAsJsonArray("petAges")[0].asString)
        assertEquals("PCPDOGSGP001", preferences.getAsJsonArray("petSizes")[0].asString)

        val (rates, ratesIntent) = ratesStep(services)
        // The 30- and 60-minute walking rows are expected back from the server as the standard
        // rate 25 and the extended rate 40.
        type(rates, R.id.pet_rates_walking_30, "25")
        type(rates, R.id.pet_rates_walking_60, "40")
        rates.findViewById<View>(R.id.pet_care_rates_next_button).performClick()
        // Saving runs in the background, so the looper runs until the rates step finishes; the
        // checks that follow read the server only after that.
        idleUntil { rates.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(rates).resultCode)
        // Only walking was ticked, so the first entry of the services array is expected to be
        // walking.
        val walking = PetCareRoutes.of(server.state()).profileOf(member.id)!!.getAsJsonArray("services")[0].asJsonObject
        assertEquals("walking", walking.get("serviceType").asString)
        val rated = walking.getAsJsonObject("dog").getAsJsonObject("rates")
        assertEquals(25, rated.get("standard").asInt)
        assertEquals(40, rated.get("extended").asInt)
        // the rates step's answer closes the services step with it
        shadowOf(services).receiveResult(ratesIntent, shadowOf(rates).resultCode, shadowOf(rates).resultIntent)
        assertTrue(services.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(services).resultCode)
    }

    /** Every dog age ticked and then one unticked: only the ages left ticked are kept. */
    @Test fun anAgeUntickedAfterAllThreeIsNotKept() {
        val member = signIn(server, "pat@example.com", "SITTER")
        val pets = petsStep()
        tap(pets.findViewById(R.id.pet_care_dogs))
        tap(pets.findViewById(R.id.pet_care_dogs_age_puppy))
        tap(pets.findViewById(R.id.pet_care_dogs_age_adult))
        tap(pets.findViewById(R.id.pet_care_dogs_age_elderly))
        // The second tap on adult unticks it. Puppy, adult and elderly were on and adult goes off,
        // so two age codes remain and are compared in order.
        tap(pets.findViewById(R.id.pet_care_dogs_age_adult))
        // A size is ticked too, as in servicesStep, so that the only thing that differs from a
        // normal run is the unticked age.
        tap(pets.findViewById(R.id.pet_care_dogs_size_small))
        pets.findViewById<View>(R.id.pet_care_next_button).performClick()
        // Waiting for the services step to start is enough, because the save has run by the time
        // it is started.
        idleUntil { shadowOf(pets).peekNextStartedActivityForResult() != null }
        val preferences = PetCareRoutes.of(server.state()).profileOf(member.id)!!.getAsJsonObject("dog").getAsJsonObject("preferences")
        assertEquals(listOf("PCPDOGAGP001", "PCPDOGAGP003"), preferences.getAsJsonArray("petAges").map { it.asString })
    }

    @Test fun dogsWithoutAnAgeAreAskedFor() {
        val member = signIn(server, "pat@example.com", "SITTER")
        val pets = petsStep()
        tap(pets.findViewById(R.id.pet_care_dogs))
        // Dogs are ticked but no age is, so Next is expected to show the PopoverView tagged
        // caredialog instead of starting the services step.
        pets.findViewById<View>(R.id.pet_care_next_button).performClick()
        // The dialog's view exists only once the fragment manager has run the added fragment, so
        // the wait checks for the view and not just the fragment.
        idleUntil { (pets.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView?)?.view != null }
        val alert = pets.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertTrue(visibleTexts(alert.view!!).contains(pets.getString(R.string.enter_dog_age_msg)))
        // Nothing reaches the server: the member still has no profile.
        assertNull(PetCareRoutes.of(server.state()).profileOf(member.id))
    }

    @Test fun boardingRatesOpenTheHomeStepWhichIsKeptAndItsPhotosLeadToTheDogsWhoAreKept() {
        val member = signIn(server, "pat@example.com", "SITTER")
        // Boarding is the only ticked service, and its in-home rate of 45 is expected back from
        // the server as flatRate.
        val (rates, _) = ratesStep(servicesStep(R.id.pet_services_boarding))
        type(rates, R.id.pet_rates_boarding_in_home, "45")
        rates.findViewById<View>(R.id.pet_care_rates_next_button).performClick()
        // With boarding ticked, rates starts the home step for result (3001) instead of finishing
        // as it does in the walking test.
        idleUntil { shadowOf(rates).peekNextStartedActivityForResult() != null }
        val home = shadowOf(rates).nextStartedActivityForResult
        assertEquals(PetCareBoardingAboutHomeActivity::class.java.name, home.intent.component!!.className)
        assertEquals(3001, home.requestCode)
        // A lambda, so each call rereads the server state and sees what the later steps stored.
        // single fails if boarding is missing or listed twice.
        val boarding = { PetCareRoutes.of(server.state()).profileOf(member.id)!!.getAsJsonArray("services")
            .map { it.asJsonObject }.single { it.get("serviceType").asString == "boarding" }.getAsJsonObject("dog") }
        assertEquals(45, boarding().getAsJsonObject("rates").get("flatRate").asInt)

        val homeStep = Robolectric.buildActivity(PetCareBoardingAboutHomeActivity::class.java, home.intent).setup().get()
        // Home type, yard size and pets allowed are plain clickable options; only the other-dog
        // row goes through tap's touch events.
        homeStep.findViewById<View>(R.id.pet_boarding_house).performClick()
        homeStep.findViewById<View>(R.id.pet_boarding_large_yard).performClick()
        homeStep.findViewById<View>(R.id.pets_allowed_no).performClick()
        tap(homeStep.findViewById(R.id.pets_other_dog))
        homeStep.findViewById<View>(R.id.pet_care_boarding_home_next_button).performClick()
        idleUntil { shadowOf(homeStep).peekNextStartedActivityForResult() != null }
        val photos = shadowOf(homeStep).nextStartedActivityForResult
        assertEquals(PetCareBoardingHomePhotosActivity::class.java.name, photos.intent.component!!.className)
        assertEquals(2001, photos.requestCode)
        // The home answers are stored under residentProperty of the boarding service, split into
        // householdDetails and additionalInformation.
        val property = boarding().getAsJsonObject("residentProperty")
        assertEquals("PCDOGBHDT002", property.getAsJsonObject("householdDetails").get("typeOfHome").asString)
        assertEquals("PCDOGBHDS004", property.getAsJsonObject("householdDetails").get("outDoorSizeArea").asString)
        assertEquals(listOf("PCAAADPET002"), property.getAsJsonObject("additionalInformation").getAsJsonArray("additionalPets").map { it.asString })

        val photoStep = Robolectric.buildActivity(PetCareBoardingHomePhotosActivity::class.java, photos.intent).setup().get()
        // No photos are added. Next still starts the dogs step, and synchronously, since nothing
        // waits before the start is read.
        photoStep.findViewById<View>(R.id.pet_home_photos_next_button).performClick()
        val dogsIntent = shadowOf(photoStep).nextStartedActivityForResult
        assertEquals(PetCareBoardingAboutDogsActivity::class.java.name, dogsIntent.intent.component!!.className)
        assertEquals(4001, dogsIntent.requestCode)

        // the breed list is the server's reference data
        PetCareRoutes.of(server.state()).breeds["PCBREED014"] = "Beagle"
        // The breed entry goes into the stub before the dogs step is built, and the step then
        // fetches the list from the server.
        val dogs = Robolectric.buildActivity(PetCareBoardingAboutDogsActivity::class.java, dogsIntent.intent).setup().get()
        // The form is filled only once the breed list has arrived.
        idleUntil { dogs.breedList != null }
        dogs.findViewById<EditText>(R.id.pet_care_dogs_name).setText("Rex")
        // The breed is typed in lower case, yet the server is expected to store the key of the
        // "Beagle" entry rather than the typed text.
        dogs.findViewById<EditText>(R.id.pet_care_dogs_breed).setText("beagle")
        // The age is typed but not checked at the server below.
        dogs.findViewById<EditText>(R.id.pet_care_dogs_age).setText("3")
        dogs.findViewById<EditText>(R.id.pet_care_dogs_weight).setText("25")
        dogs.findViewById<View>(R.id.pet_care_boarding_dogs_next_button).performClick()
        idleUntil { shadowOf(dogs).peekNextStartedActivityForResult() != null }
        val dogPhotos = shadowOf(dogs).nextStartedActivityForResult
        assertEquals(PetCareBoardingDogPhotosActivity::class.java.name, dogPhotos.intent.component!!.className)
        assertEquals(5001, dogPhotos.requestCode)
        // Exactly one resident dog is expected; single fails on none or on more than one.
        val rex = boarding().getAsJsonArray("residentDogs").single().asJsonObject
        assertEquals("Rex", rex.get("name").asString)
        assertEquals("PCBREED014", rex.get("breed").asString)
        assertEquals(25, rex.get("weight").asInt)
        // The dog photos step receives the services as a Serializable extra. The boarding details
        // in it must carry the same dog id the server assigned.
        val handed = dogPhotos.intent.getSerializableExtra("DogCareServices") as DogCareServices
        assertEquals(rex.get("id").asLong, (DogCareServices.findServiceDetails(handed.serviceDetails, "boarding") as BoardingDetails).dogs.single().id)
    }
}
