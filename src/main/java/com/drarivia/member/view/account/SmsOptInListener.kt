/*
 * Toggles a provider's SMS opt-in optimistically: the click flips the flag and the toggle at once
 * and sends the new value to the account service. The observer then flips both back if the server
 * answers with any status other than OK.
 */
package com.drarivia.member.view.account

import android.view.View

import androidx.lifecycle.Observer

import com.drarivia.patternlib.CareToggleButton

import com.drarivia.sdk.caremodules.CareAccount as Account
import com.drarivia.sdk.caremodules.ProviderAccount
import attributes.AttributeMap as RequestParams
import app.attribute.result.ServerStatus as Severity
import service.AccountResult as ApiResponse

class SmsOptInListener(
  val button: CareToggleButton,
  val providerAccount: ProviderAccount,
  account: Account,
  val activity: AccountActivity,
) : View.OnClickListener {
  override fun onClick(view: View) {
    val providerAccount = providerAccount
    // The flip happens before the request, so the new value is what gets sent; for example, false
    // becomes true and "true" is sent.
    providerAccount.smsOptedIn = !providerAccount.smsOptedIn
    button.setState(providerAccount.smsOptedIn)
    val repository = AccountActivity.getAccountRepository(activity)
    val providerAccount2 = providerAccount
    val backgroundCareRequestGroup = activity.backgroundCareRequestGroup()
    val params = RequestParams()
    params.put("smsOptedIn", providerAccount2.smsOptedIn.toString())
    repository.accountService.updateProviderAccount(providerAccount2, params, false, backgroundCareRequestGroup).observe(
      activity,
      Observer { response: ApiResponse? ->
          if (response != null) {
              // A null response leaves the new state in place; only a non-OK status reverts it.
              if (response.status !== Severity.OK) {
                  this.providerAccount.smsOptedIn = !this.providerAccount.smsOptedIn
                  this.button.setState(this.providerAccount.smsOptedIn)
              }
          }
      }
    )
  }
}
