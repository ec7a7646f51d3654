package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import com.drarivia.enterprisebenefits.features.benefits.EnterpriseBenefitsActivity
import com.drarivia.enterprisebenefits.features.buc.BucPlanDetailsActivity
import com.drarivia.enterprisebenefits.features.buc.EditChildrenActivity
import com.drarivia.enterprisebenefits.features.buc.WhatTypeOfBucActivity
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EditChildrenViewModel
import com.drarivia.enterprisebenefits.features.claims.ClaimsListActivity
import com.drarivia.enterprisebenefits.features.enrollment.EnterpriseEnrollmentActivity
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.confirmation.ReimburseConfirmationActivity
import com.drarivia.enterprisebenefits.features.reimburse.date.ReimburseDateActivity
import com.drarivia.enterprisebenefits.features.reimburse.main.ReimburseMainActivity
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.ReimbursePetWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.enterprisebenefits.features.reimburse.type.ReimburseTypeActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.gson.JsonObject
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.SpecialistRoutes
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.EnterpriseProviderProfileActivity
import com.drarivia.enterprisebenefits.features.buc.InstantBookProvidersActivity
import com.google.gson.JsonParser
import stubs.backend.BucRoutes
import kotlin.reflect.KClass
import java.time.LocalDate
import popovers.DateSelectionPopover

/** Opens the screen [intent] names, as the system does. */
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

/** Opens the screen [from] started last, which is to be [screen]. */
fun <T : Activity> opened(from: Activity, screen: KClass<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.java.name, intent?.component?.className)
    return screen.java.cast(open(intent))
}

/**
 * The benefits hub as enterprise enrollment's benefits button opens it (nothing in the tree starts enrollment, so it
 * opens by its Intent), once it has loaded the [benefits] the server keeps for the member's employer. The hub reads the
 * employer's name from the member's preferences, which nothing in the tree writes: it is put there for the load.
 */
fun openHub(server: BackendServer, benefits: JsonObject = JsonObject()): EnterpriseBenefitsActivity {
    SpecialistRoutes.of(server.state()).benefits["Acme"] = benefits
    val prefs = CareBaseApplication.getPreferences()
    val key = "enterpriseClientName" + (SessionState.getInstance() as SessionState).memberId
    prefs.edit().putString(key, "Acme").commit()
    try {
        val enrollment = Robolectric.buildActivity(EnterpriseEnrollmentActivity::class.java).setup().get()
        enrollment.findViewById<View>(R.id.button_enroll_benefits).performClick()
        val hub = opened(enrollment, EnterpriseBenefitsActivity::class)
        idleUntil { hub.benefitsViewModel.dataState.value == true }
        return hub
    } finally {
        prefs.edit().remove(key).commit()
    }
}

/** The page the hub's [card] opens, which is to be [page]. */
fun <T : Activity> fromHub(hub: EnterpriseBenefitsActivity, card: Int, page: KClass<T>): T {
    hub.findViewById<View>(card).performClick()
    return opened(hub, page)
}

/** The member's claims, as the hub's claims card opens them. */
fun openClaims(server: BackendServer): ClaimsListActivity = fromHub(openHub(server), R.id.cl_benefit_c, ClaimsListActivity::class)

/** A new claim from the claims list: the entry screen's submit opens the caregiver's details, typed by [caregiverDetails]. */
fun newClaimSummary(list: ClaimsListActivity, caregiver: String = "Ana"): ReimburseReviewActivity {
    list.findViewById<Button>(R.id.action_button).performClick()
    val main = opened(list, ReimburseMainActivity::class)
    main.findViewById<Button>(R.id.mbSubmitNow).performClick()
    return caregiverDetails(opened(main, ReimbursePersonalNetworkActivity::class), caregiver)
}

/** Types an in-home caregiver's details ([caregiver] Lopez, a friend, paid $20) and submits them: the claim's summary. */
fun caregiverDetails(form: ReimbursePersonalNetworkActivity, caregiver: String = "Ana"): ReimburseReviewActivity {
    fun type(id: Int, text: String) = form.findViewById<CareTextInput>(id).textInputEditText.setText(text)
    form.findViewById<HooplaRadioButton>(R.id.radio_in_home).isChecked = true
    type(R.id.field_care_pn_first_name, caregiver)
    type(R.id.field_care_pn_last_name, "Lopez")
    type(R.id.field_care_pn_phone_number, "5551234567")
    form.findViewById<HooplaRadioButton>(R.id.radio_button_frnd).isChecked = true
    type(R.id.field_care_pn_amount, "20")
    form.findViewById<Button>(R.id.mbSubmitNow2).performClick()
    return opened(form, ReimburseReviewActivity::class)
}

/** Confirms the claim on its summary, which then opens the claim-submitted screen. */
fun confirmClaim(review: ReimburseReviewActivity): ReimburseConfirmationActivity {
    review.findViewById<CheckBox>(R.id.confirm_check_box).isChecked = true
    idleUntil { shadowOf(review).peekNextStartedActivity()?.component?.className == ReimburseConfirmationActivity::class.java.name }
    return opened(review, ReimburseConfirmationActivity::class)
}

/** The claims the server keeps. */
fun storedClaims(): JSONArray {
    var claims: JSONArray? = null
    ServerRequest("enterprise/claims", 1).send(RequestQueue()) { json, _, _, _ -> claims = json?.optJSONObject("data")?.optJSONArray("claims") }
    idleUntil { claims != null }
    return claims!!
}

/**
 * A new claim's date screen (nothing in the tree opens it for a new claim, only to edit one: it opens by its Intent,
 * with a claim for [reason]).
 */
fun newClaimDate(reason: String = "trip"): ReimburseDateActivity = Robolectric.buildActivity(ReimburseDateActivity::class.java,
    Intent().putExtra(ReimburseInputObject::class.simpleName, ReimburseInputObject(reason = reason))).setup().get()

/**
 * The claim's payment, as a new claim's date screen opens it for care over several days from [start] to two days on:
 * Next stays off until the end date is picked in the date popover.
 */
fun newClaimBank(start: LocalDate): ReimburseBankActivity {
    val date = newClaimDate()
    val next = date.findViewById<Button>(R.id.btnNext)
    assertTrue(next.isEnabled)
    date.findViewById<RadioGroup>(R.id.rgBookingType).check(R.id.rdBtnMultipleDayBooking)
    assertFalse(next.isEnabled)
    date.findViewById<View>(R.id.leftContainer).performClick()
    date.supportFragmentManager.executePendingTransactions()
    val popover = date.supportFragmentManager.findFragmentByTag("dateSelectionPopover") as DateSelectionPopover
    popover.pick(start)
    assertFalse(next.isEnabled)
    popover.pick(start.plusDays(2))
    assertTrue(next.isEnabled)
    next.performClick()
    return opened(date, ReimburseBankActivity::class)
}

/** Types a bank account on the claim's payment screen (submit stays off until its holder's name is in): the claim's summary. */
fun payByBank(bank: ReimburseBankActivity): ReimburseReviewActivity {
    val submit = bank.findViewById<Button>(R.id.btnSubmit)
    bank.findViewById<CareTextInput>(R.id.set_bank_account_routing_input).text = "123456789"
    bank.findViewById<CareTextInput>(R.id.set_bank_account_input).text = "4200"
    bank.findViewById<CareTextInput>(R.id.set_bank_name_input).text = "4200"
    assertFalse(submit.isEnabled)
    bank.findViewById<CareTextInput>(R.id.set_bank_account_holder_name_input).text = "Ann Lee"
    assertTrue(submit.isEnabled)
    submit.performClick()
    return opened(bank, ReimburseReviewActivity::class)
}

/** The claim type screen, as a new one-day claim's Next opens it. */
fun newClaimType(): ReimburseTypeActivity {
    val date = newClaimDate()
    date.findViewById<Button>(R.id.btnNext).performClick()
    return opened(date, ReimburseTypeActivity::class)
}

/** The new claim's pets, as its type screen's pet care opens them. */
fun openPets(): ReimbursePetWhoActivity {
    val type = newClaimType()
    type.findViewById<View>(R.id.fourth_option).performClick()
    return opened(type, ReimbursePetWhoActivity::class)
}

/** Who received care, as the new claim's summary opens it. */
fun openWho(server: BackendServer): ReimburseWhoActivity {
    val review = newClaimSummary(openClaims(server))
    review.findViewById<View>(R.id.first_action).performClick()
    return opened(review, ReimburseWhoActivity::class)
}

/**
 * Keeps the member's children (first name, last name, yyyy-MM-dd birth date) on the server as the backup-care children
 * editor saves them (nothing in the tree starts the editor: it opens by its Intent with the children).
 */
fun keepChildren(vararg children: Triple<String, String, String>) {
    val list = children.map { (first, last, born) -> EnterpriseChildObject("", born, first, "", last, "$first $last", false, "") }
    val editor = Robolectric.buildActivity(EditChildrenActivity::class.java, Intent().putExtra(
        EnterpriseChildrenResponse::class.qualifiedName, EnterpriseChildrenResponse(ArrayList(list)))).setup().get()
    editor.findViewById<Button>(R.id.btnSave).performClick()
    val saved = ViewModelProvider(editor)[EditChildrenViewModel::class.java].childrenSaved
    idleUntil { saved.value != null }
}

/**
 * The member's pets as the server keeps them ([body] as enterprise/pets/update takes it): the app adds none there,
 * its pets' editor sends back only the pets it loaded.
 */
fun keepPets(body: String) {
    var kept = false
    ServerRequest("enterprise/pets/update", 0).apply { requestBody = body }.send(RequestQueue()) { _, _, _, _ -> kept = true }
    idleUntil { kept }
}

/**
 * The kind of backup care, as the plan's "Book backup care" opens it (nothing in the tree opens the plan's details: they
 * open by their Intent with a plan of 3 days left).
 */
fun openKindOfCare(): WhatTypeOfBucActivity {
    val plan = EnterpriseClientModel("Acme", "3", "2", "5", "$10", "$25", CreditUnit.DAILY, CreditUnit.HOURLY, 8, true, "", true, true, false)
    val details = Robolectric.buildActivity(BucPlanDetailsActivity::class.java, Intent().putExtra("BUC_PLAN_DETAIL_MODEL", plan)).setup().get()
    details.findViewById<Button>(R.id.button_book_buc).performClick()
    return opened(details, WhatTypeOfBucActivity::class)
}

/**
 * The instant-book list opened by its Intent with [booking] (nothing in the tree starts it), once it shows the
 * [caregivers] (as JSON) the server keeps near the booking's ZIP code.
 */
fun openInstantBook(server: BackendServer, booking: BucInputObject, vararg caregivers: String): InstantBookProvidersActivity {
    BucRoutes.of(server.state()).instantBookProviders[booking.zipCode] = caregivers.map { JsonParser.parseString(it).asJsonObject }
    val list = Robolectric.buildActivity(InstantBookProvidersActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
        InstantBookProvidersActivity::class.java).putExtra(BucInputObject::class.simpleName, booking)).setup().get()
    val rows = list.findViewById<RecyclerView>(R.id.instant_book_list)
    idleUntil { rows.adapter?.itemCount == caregivers.size }
    return list
}

/** The profile a tap on the instant-book [list]'s first caregiver opens (request 1002). */
fun firstProfile(list: InstantBookProvidersActivity): EnterpriseProviderProfileActivity {
    val rows = list.findViewById<RecyclerView>(R.id.instant_book_list)
    rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
    rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    return open(shadowOf(list).nextStartedActivityForResult.intent) as EnterpriseProviderProfileActivity
}
