/*
 * On click, gets the payment provider from the application-wide experience object and asks it to
 * open the payment-method screen for the stored activity with request code 100.
 */
package com.drarivia.member.view.account

import android.view.View

import com.drarivia.android.careview.CareApplication

import g.a.h.b.d.ExperienceImpl as CareExperience
import care.shared.payments.flow.PaymentFlow
import app.resources.CareBaseApplication as CareSDKApplication
import com.drarivia.sdk.caremodules.CareAccount as Account

class PaymentMethodClickListener(account: Account, view: View, val activity: AccountActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    // Both casts require these exact application and experience classes; any other type throws
    // ClassCastException.
    val experience = (CareSDKApplication.instance as CareApplication).mExperience
    val provider = (experience as CareExperience).getPaymentProvider()
    (provider as PaymentFlow).openPaymentMethod(activity, 100)
  }
}
