package com.drarivia.enrollment

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.PopoverView
import com.drarivia.safety.signIn
import android.widget.TextView
import care.model.AnimalType
import care.model.PetServiceType
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails
import com.drarivia.enrollment.core.provider.petcare.DogCareServices
import com.drarivia.enrollment.core.provider.petcare.WalkingRate
import android.app.Activity
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
 * the animals and the dogs' ages and sizes at the server and the services step opens next. Dogs without an age are
 * asked for. A caregiver who boards describes the home after the rates (kept at the server), then its photos step
 * leads to the dogs that live there, which are kept and whose photos step opens.
 */
@RunWith(HostRunner::class)
class PetCareTakeOverTest {
    private val server = startBackend()
    private val session = SessionState.getInstance() as SessionState

    @After fun tearDown() {
        server.stop()
        session.memberType = ""
        session.authToken = null
        session.zipcode = null
    }

    /** A finger's tap on an attribute row, which flips it and then clicks it. */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test fun aCaregiversPetsAreKeptAndTheServicesStepOpens() {
        val member = signIn(server, "pat@example.com", "SITTER")
        val offer = Robolectric.buildActivity(PetCareTakeOverActivity::class.java).setup().get()
        offer.findViewById<View>(R.id.pet_care_take_over_cta).performClick()
        idleUntil { shadowOf(offer).peekNextStartedActivity() != null }
        val opened = shadowOf(offer).nextStartedActivity
        assertEquals(PetCareActivity::class.java.name, opened.component!!.className)
        assertTrue(offer.isFinishing)

        val pets = Robolectric.buildActivity(PetCareActivity::class.java, opened).setup().get()
        tap(pets.findViewById(R.id.pet_care_dogs))
        tap(pets.findViewById(R.id.pet_care_dogs_age_puppy))
        tap(pets.findViewById(R.id.pet_care_dogs_size_small))
        tap(pets.findViewById(R.id.pet_care_cats))
        pets.findViewById<View>(R.id.pet_care_next_button).performClick()
        idleUntil { shadowOf(pets).peekNextStartedActivity() != null }
        val services = shadowOf(pets).nextStartedActivityForResult
        assertEquals(PetCareServicesActivity::class.java.name, services.intent.component!!.className)
        assertEquals(1001, services.requestCode)

        val kept = PetCareRoutes.of(server.state()).profileOf(member.id)!!
        assertEquals(listOf("PCANIMALS001", "PCANIMALS002"), kept.getAsJsonArray("animals").map { it.asString })
        val preferences = kept.getAsJsonObject("dog").getAsJsonObject("preferences")
        assertEquals("PCPDOGAGP001", preferences.getAsJsonArray("petAges")[0].asString)
        assertEquals("PCPDOGSGP001", preferences.getAsJsonArray("petSizes")[0].asString)
    }

    @Test fun dogsWithoutAnAgeAreAskedFor() {
        val member = signIn(server, "pat@example.com", "SITTER")
        val intent = Intent(ApplicationProvider.getApplicationContext(), PetCareActivity::class.java).putExtra("Editable", true)
        val pets = Robolectric.buildActivity(PetCareActivity::class.java, intent).setup().get()
        tap(pets.findViewById(R.id.pet_care_dogs))
        pets.findViewById<View>(R.id.pet_care_next_button).performClick()
        idleUntil { (pets.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView?)?.view != null }
        val alert = pets.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertTrue(visibleTexts(alert.view!!).contains(pets.getString(R.string.enter_dog_age_msg)))
        assertNull(PetCareRoutes.of(server.state()).profileOf(member.id))
    }

    @Test fun theServicesChosenOpenTheRatesStepWithTheAreasAverages() {
        signIn(server, "pat@example.com", "SITTER")
        session.zipcode = "02451"
        val walker = server.state().addMember("walker@example.com", "secret12", JsonObject().apply { addProperty("zip", "02451") })
        PetCareRoutes.of(server.state()).profiles[walker.id] = JsonParser.parseString(
            "{\"animals\":[],\"services\":[{\"serviceType\":\"walking\",\"dog\":{\"rates\":{\"standard\":20,\"extended\":30}}}]}").asJsonObject
        val chosen = DogCareServices().apply { petTypes.add(AnimalType.DOGS) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PetCareServicesActivity::class.java)
            .putExtra("DogCareServices", chosen).putExtra("Editable", true)
        val services = Robolectric.buildActivity(PetCareServicesActivity::class.java, intent).setup().get()
        tap(services.findViewById(R.id.pet_services_walking))
        services.findViewById<View>(R.id.pet_care_services_next_button).performClick()
        val rates = shadowOf(services).nextStartedActivityForResult
        assertEquals(PetCareRatesActivity::class.java.name, rates.intent.component!!.className)
        assertEquals(1000, rates.requestCode)
        val handed = rates.intent.getSerializableExtra("DogCareServices") as DogCareServices
        assertEquals(listOf(PetServiceType.WALKING), handed.services.toList())

        val ratesStep = Robolectric.buildActivity(PetCareRatesActivity::class.java, rates.intent).setup().get()
        val label = ratesStep.findViewById<View>(R.id.pet_rates_walking_30).findViewById<TextView>(R.id.attributeViewStringLabel)
        idleUntil { label.text.contains("area avg") }
        assertEquals("30 mins (area avg $20.0)", label.text.toString())
    }

    @Test fun theRatesStepKeepsTheRatesAtTheServer() {
        val member = signIn(server, "pat@example.com", "SITTER")
        // the caregiver's services as the profile gives them to the rates step (PetCareTakeOverResponseHandler)
        val profile = DogCareServices().apply { petTypes.add(AnimalType.DOGS); services.add(PetServiceType.WALKING); serviceDetails.add(WalkingRate()) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PetCareRatesActivity::class.java)
            .putExtra("DogCareServices", profile).putExtra("Editable", true)
        val rates = Robolectric.buildActivity(PetCareRatesActivity::class.java, intent).setup().get()
        rates.findViewById<View>(R.id.pet_rates_walking_30).findViewById<EditText>(R.id.attributeViewStringValueEdit).setText("25")
        rates.findViewById<View>(R.id.pet_rates_walking_60).findViewById<EditText>(R.id.attributeViewStringValueEdit).setText("40")
        rates.findViewById<View>(R.id.pet_care_rates_next_button).performClick()
        idleUntil { rates.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(rates).resultCode)
        val walking = PetCareRoutes.of(server.state()).profileOf(member.id)!!.getAsJsonArray("services")[0].asJsonObject
        assertEquals("walking", walking.get("serviceType").asString)
        val kept = walking.getAsJsonObject("dog").getAsJsonObject("rates")
        assertEquals(25, kept.get("standard").asInt)
        assertEquals(40, kept.get("extended").asInt)
    }

    /** A caregiver's profile with boarding, as PetCareTakeOverResponseHandler hands it to the boarding steps. */
    private fun boarding() = DogCareServices().apply {
        petTypes.add(AnimalType.DOGS); services.add(PetServiceType.BOARDING); serviceDetails.add(BoardingDetails())
    }

    @Test fun boardingRatesOpenTheHomeStepWhichIsKeptAndItsPhotosLeadToTheDogs() {
        val member = signIn(server, "pat@example.com", "SITTER")
        val intent = Intent(ApplicationProvider.getApplicationContext(), PetCareRatesActivity::class.java)
            .putExtra("DogCareServices", boarding()).putExtra("Editable", true)
        val rates = Robolectric.buildActivity(PetCareRatesActivity::class.java, intent).setup().get()
        rates.findViewById<View>(R.id.pet_rates_boarding_in_home).findViewById<EditText>(R.id.attributeViewStringValueEdit).setText("45")
        rates.findViewById<View>(R.id.pet_care_rates_next_button).performClick()
        idleUntil { shadowOf(rates).peekNextStartedActivityForResult() != null }
        val home = shadowOf(rates).nextStartedActivityForResult
        assertEquals(PetCareBoardingAboutHomeActivity::class.java.name, home.intent.component!!.className)
        assertEquals(3001, home.requestCode)

        val homeStep = Robolectric.buildActivity(PetCareBoardingAboutHomeActivity::class.java, home.intent).setup().get()
        homeStep.findViewById<View>(R.id.pet_boarding_house).performClick()
        homeStep.findViewById<View>(R.id.pet_boarding_large_yard).performClick()
        homeStep.findViewById<View>(R.id.pets_allowed_no).performClick()
        tap(homeStep.findViewById(R.id.pets_other_dog))
        homeStep.findViewById<View>(R.id.pet_care_boarding_home_next_button).performClick()
        idleUntil { shadowOf(homeStep).peekNextStartedActivityForResult() != null }
        val photos = shadowOf(homeStep).nextStartedActivityForResult
        assertEquals(PetCareBoardingHomePhotosActivity::class.java.name, photos.intent.component!!.className)
        assertEquals(2001, photos.requestCode)
        val property = PetCareRoutes.of(server.state()).profileOf(member.id)!!.getAsJsonArray("services")
            .map { it.asJsonObject }.single { it.get("serviceType").asString == "boarding" }
            .getAsJsonObject("dog").getAsJsonObject("residentProperty")
        assertEquals("PCDOGBHDT002", property.getAsJsonObject("householdDetails").get("typeOfHome").asString)
        assertEquals("PCDOGBHDS004", property.getAsJsonObject("householdDetails").get("outDoorSizeArea").asString)
        assertEquals(listOf("PCAAADPET002"), property.getAsJsonObject("additionalInformation").getAsJsonArray("additionalPets").map { it.asString })

        val photoStep = Robolectric.buildActivity(PetCareBoardingHomePhotosActivity::class.java, photos.intent).setup().get()
        photoStep.findViewById<View>(R.id.pet_home_photos_next_button).performClick()
        val dogs = shadowOf(photoStep).nextStartedActivityForResult
        assertEquals(PetCareBoardingAboutDogsActivity::class.java.name, dogs.intent.component!!.className)
        assertEquals(4001, dogs.requestCode)
    }

    @Test fun theDogsThatLiveThereAreKeptAndTheirPhotosStepOpens() {
        val member = signIn(server, "pat@example.com", "SITTER")
        PetCareRoutes.of(server.state()).breeds["PCBREED014"] = "Beagle"
        val intent = Intent(ApplicationProvider.getApplicationContext(), PetCareBoardingAboutDogsActivity::class.java)
            .putExtra("DogCareServices", boarding()).putExtra("Editable", true)
        val dogs = Robolectric.buildActivity(PetCareBoardingAboutDogsActivity::class.java, intent).setup().get()
        idleUntil { dogs.breedList != null }
        dogs.findViewById<EditText>(R.id.pet_care_dogs_name).setText("Rex")
        dogs.findViewById<EditText>(R.id.pet_care_dogs_breed).setText("beagle")
        dogs.findViewById<EditText>(R.id.pet_care_dogs_age).setText("3")
        dogs.findViewById<EditText>(R.id.pet_care_dogs_weight).setText("25")
        dogs.findViewById<View>(R.id.pet_care_boarding_dogs_next_button).performClick()
        idleUntil { shadowOf(dogs).peekNextStartedActivityForResult() != null }
        val photos = shadowOf(dogs).nextStartedActivityForResult
        assertEquals(PetCareBoardingDogPhotosActivity::class.java.name, photos.intent.component!!.className)
        assertEquals(5001, photos.requestCode)
        val kept = PetCareRoutes.of(server.state()).profileOf(member.id)!!.getAsJsonArray("services")[0].asJsonObject
            .getAsJsonObject("dog").getAsJsonArray("residentDogs").single().asJsonObject
        assertEquals("Rex", kept.get("name").asString)
        assertEquals("PCBREED014", kept.get("breed").asString)
        assertEquals(25, kept.get("weight").asInt)
        val handed = photos.intent.getSerializableExtra("DogCareServices") as DogCareServices
        assertEquals(kept.get("id").asLong, (handed.serviceDetails[0] as BoardingDetails).dogs.single().id)
    }
}
