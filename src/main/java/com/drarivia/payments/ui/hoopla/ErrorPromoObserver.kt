/*
 * Reacts to string values from two sources on the checkout screen, chosen by the type given at
 * construction. Error messages become an alert dialog with a dismiss button. Promo code entries
 * reset the screen's pricing and request it again. Promo handling writes the activity's promoCode,
 * which submitPayment later sends with the purchase.
 */
package com.drarivia.payments.ui.hoopla

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.shared.design.dialog.AlertDialogFragment
import app.modules.payments.R
import app.modules.payments.ui.checkout.DialogDismissListener
import kotlinx.android.synthetic.main.activity_provider_checkout.*

class ErrorPromoObserver(private val type: Int, private val activity: ProviderCheckoutActivity) : Observer<String> {

    companion object {
        internal const val TYPE_ERROR_POPUP = 0
        internal const val TYPE_TEXT_PROMO_CODE = 1
    }

    override fun onChanged(t: String) {
       when (type) {
           TYPE_ERROR_POPUP  -> AlertDialogFragment().let { alertDialogFragment ->
                alertDialogFragment.show(activity.supportFragmentManager, "Error")
                alertDialogFragment.setHeader("Error")
                alertDialogFragment.setMessage(t ?: "")
                alertDialogFragment.setPositiveButton(activity.getString(R.string.got_it_cta), DialogDismissListener(alertDialogFragment))
            }
           TYPE_TEXT_PROMO_CODE  -> {

               // A non-empty code replaces the stored one and reloads pricing with it. An empty
               // one clears the code, refreshes the promo view and reloads pricing without a code.
               // Both pricing fields are nulled first, so the order summary observer draws nothing
               // until new pricing arrives.
               if (!TextUtils.isEmpty(t)) {

                   activity.viewModel.pricing = null
                   activity.viewModel.promoPricing = null
                   activity.promoCode = t ?: ""

                   activity.viewModel.loadPricing(activity.pricingPlanId, activity.promoCode, "SP_SITTER_UPGRADE")

               } else {

                   activity.promoCode = ""
                   activity.viewModel.pricing = null
                   activity.viewModel.promoPricing = null

                   activity.linearPromoCode.updateViewState()
                   activity.viewModel.loadPricing(activity.pricingPlanId, activity.promoCode, "SP_SITTER_UPGRADE")

               }

           }

           else -> {
           }
       }
    }
}
