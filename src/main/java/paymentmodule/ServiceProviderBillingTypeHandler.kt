package paymentmodule

import repository.DefaultAccountRepository

/** The caregiver's billing, as their account holds it: the account repository it reads from. */
class ServiceProviderBillingTypeHandler(@JvmField val accountRepository: DefaultAccountRepository)
