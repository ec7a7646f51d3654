/*
 * Drives the personal-network view model directly, without a screen or backend. Each test sets a
 * relationship or a care type and has populateInput fill a fresh ReimburseInputObject. It then
 * checks which caregiver block is set and which is null, runs the matching validation and reads
 * valid.
 */
package com.drarivia.enterprisebenefits

import cd.CareType
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.network.viewmodel.ReimbursePersonalNetworkViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import vf.ReceiptRepository
import vf.ReimburseApi

/** A personal-network caregiver claim: the care type decides which caregiver details the claim carries. */
@RunWith(HostRunner::class)
class PersonalNetworkClaimTest {
    /**
     * JUnit builds a new test object for each test method, so the careType set in one test never
     * reaches the other.
     */
    private val vm = ReimbursePersonalNetworkViewModel(ReceiptRepository(), ReimburseApi())

    @Test fun inHomeClaimCarriesCaregiverAndRelationship() {
        vm.setRelationship("Neighbour")
        val claim = vm.populateInput(ReimburseInputObject())
        // No care type is set in this test, yet the claim comes out as in-home child care, so that
        // is the view model's starting type.
        assertEquals(CareType.IN_HOME_CHILD, claim.type)
        assertNull(claim.inCenter)
        // The typed "Neighbour" is not kept as typed: the claim's relation reads "OTHER".
        assertEquals("OTHER", claim.inHome!!.relation)
        vm.validateHomeInput()
        assertFalse(vm.valid.value!!)
    }

    @Test fun centerClaimCarriesCenterDetails() {
        vm.careType = CareType.IN_CENTER_CHILD
        val claim = vm.populateInput(ReimburseInputObject())
        assertNull(claim.inHome)
        assertEquals("", claim.inCenter!!.businessName)
        // The center block is present but its business name is empty, so center validation fails.
        vm.validateCenterInput()
        assertFalse(vm.valid.value!!)
    }
}
