/*
 * Builds a new AccountComponentImpl on every invoke, putting in a fresh AccountModule when the
 * builder has none; instance is one shared supplier, yet each call still yields a separate
 * component.
 */
package com.drarivia.member.view.account

import injection.AccountComponent
import injection.AccountComponentImpl
import injection.AccountModule

class ExperienceSupplier : () -> AccountComponent {
  companion object {
    val instance: ExperienceSupplier = ExperienceSupplier()
  }

  override fun invoke(): AccountComponent {
    val builder = AccountComponentImpl.Builder(null)
    // Fall back to the default module when none was supplied
    if (builder.accountModule == null) {
      builder.accountModule = AccountModule()
    }
    return AccountComponentImpl(builder, null)
  }
}
