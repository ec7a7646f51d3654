/*
 * Applies the same optimistic pattern as the SMS opt-in, but to videoCallOptedIn: it flips the
 * flag and the toggle, sends the new value under the "videoCallOptedIn" key, and undoes both if
 * the server replies with a non-OK status.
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

class VideoCallOptInListener(
  val button: CareToggleButton,
  val providerAccount: ProviderAccount,
  account: Account,
  val activity: AccountActivity,
) : View.OnClickListener {
  override fun onClick(view: View) {
    val providerAccount = providerAccount
    // The request carries the flipped value as a string; for example, turning the option off sends
    // "false".
    providerAccount.videoCallOptedIn = !providerAccount.videoCallOptedIn
    button.setState(providerAccount.videoCallOptedIn)
    val repository = AccountActivity.getAccountRepository(activity)
    val providerAccount2 = providerAccount
    val backgroundCareRequestGroup = activity.backgroundCareRequestGroup()
    val params = RequestParams()
    params.put("videoCallOptedIn", providerAccount2.videoCallOptedIn.toString())
    repository.accountService.updateProviderAccount(providerAccount2, params, false, backgroundCareRequestGroup).observe(
      this.activity,
      Observer { response: ApiResponse? ->
          if (response != null && response.status !== Severity.OK) {
              this.providerAccount.videoCallOptedIn = !this.providerAccount.videoCallOptedIn
              this.button.setState(this.providerAccount.videoCallOptedIn)
          }
      }
    )
  }
}
