/*
 * Checks two view models' validity rules directly, with no screen or backend. Each test builds a
 * valid form and asserts the flag is on. It then breaks one field, revalidates and asserts the
 * flag is off.
 */
package com.drarivia.enterprisebenefits

import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.features.reimburse.bank.viewmodel.ReimburseBankViewModel
import com.drarivia.enterprisebenefits.features.reimburse.who.edit.viewmodel.ReimburseWhoEditViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import vf.ReceiptRepository
import vf.ReimburseRepository

/** The reimbursement forms' own rules: the bank account and the edited children. */
@RunWith(HostRunner::class)
class ReimburseFormsTest {

    @Test fun bankAccountNeedsNineDigitRoutingAndMatchingConfirmation() {
        val vm = ReimburseBankViewModel(ReceiptRepository())
        vm.form.apply { routingNumber = "123456789"; accountNumber = "42"; confirmAccountNumber = "42"; name = "Ann" }
        // The shown label maps to the stored value "SAVINGS". isValidView already holds true
        // without an updateValidity call, so setting the type revalidates.
        vm.setAccountType("Savings account")
        assertEquals("SAVINGS", vm.form.accountType)
        assertTrue(vm.isValidView.value!!)
        vm.form.confirmAccountNumber = "43"
        // Fields are written straight onto form, so updateValidity is called before each read of
        // the flag.
        vm.updateValidity()
        assertFalse(vm.isValidView.value!!)
        // With the confirmation matching again, eight routing digits alone make the form invalid.
        vm.form.confirmAccountNumber = "42"; vm.form.routingNumber = "12345678"
        vm.updateValidity()
        assertFalse(vm.isValidView.value!!)
    }

    @Test fun editedChildNeedsNamesAndIsoBirthDate() {
        val vm = ReimburseWhoEditViewModel(ReimburseRepository())
        // The positional arguments give the first and last names and an ISO yyyy-MM-dd birth date,
        // which together pass.
        val child = EnterpriseChildObject("", "2019-04-02", "Mia", "1", "Lee", "Mia Lee", false, "")
        vm.children.add(child)
        vm.validate()
        assertTrue(vm.valid.value!!)
        // The same date written MM/dd/yyyy fails here, though the add-child screen accepts that
        // form.
        child.dateOfBirth = "04/02/2019"
        vm.validate()
        assertFalse(vm.valid.value!!)
    }
}
