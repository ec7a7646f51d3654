package com.drarivia.member.view.account

import android.view.View

import androidx.lifecycle.Observer

import com.drarivia.patternlib.CareToggleButton

import care.shared.sdk.model.AccountModels.Account
import care.shared.sdk.model.AccountModels.ProviderAccount
import care.shared.sdk.model.params.RequestParams
import care.shared.sdk.net.request.Severity
import care.shared.sdk.response.ApiResponse

class VideoCallOptInListener(
  val button: CareToggleButton,
  val providerAccount: ProviderAccount,
  account: Account,
  val activity: AccountActivity,
) : View.OnClickListener {
  /**
   * Optimistic toggle: the model and button change first, then the server call confirms.
   */
  override fun onClick(view: View) {
    val providerAccount = providerAccount
    providerAccount.videoCallOptedIn = !providerAccount.videoCallOptedIn
    button.setState(providerAccount.videoCallOptedIn)
    val repository = AccountActivity.getAccountRepository(activity)
    val providerAccount2 = providerAccount
    val backgroundCareRequestGroup = activity.backgroundCareRequestGroup()
    val params = RequestParams()
    params.put("videoCallOptedIn", providerAccount2.videoCallOptedIn.toString())
    // Passing false and the background request group; the observer is bound to the activity
    // lifecycle, so it stops after the screen is destroyed.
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
