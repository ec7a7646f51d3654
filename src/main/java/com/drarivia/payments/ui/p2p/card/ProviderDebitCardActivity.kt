/*
 * Hosts the provider card fragment for changing a card and reacts to its callbacks. On first
 * creation it reads an optional PaymentProfile extra. With a profile, the fragment starts in edit
 * mode and holds that profile. Without one, the fragment gets no arguments. The fragment reports
 * back through the ProviderCardListener methods, and only showCardUpdatedMessage among them does
 * any work.
 */
package com.drarivia.payments.ui.p2p.card

import a6.MessageFormatter
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.drarivia.payments.model.PaymentProfile
import app.base.BaseActivity
import k8.HooplaViewModel
import lj.ProviderCardFragment
import lj.ProviderCardListener
import oq.MessageBanner
import app.res.AdditionalPetType as ErrandsIconResources
import yi.Ids
import yi.Layouts
import yi.Strings

class ProviderDebitCardActivity : BaseActivity(), ProviderCardListener {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_p2p_provider_debit_card)
        setTitle(Strings.p2p_change_card_title)

        // A fragment already in the host means the activity is being recreated and the
        // FragmentManager has restored it, so a second one is not added.
        val fragment = supportFragmentManager.findFragmentById(Ids.fragmentHost)
        if (fragment == null) {
            val paymentProfile: PaymentProfile? = IntentCompat.getParcelableExtra(
                intent,
                "arg_payment_profile",
                PaymentProfile::class.java
            )
            var cardFragment = ProviderCardFragment()
            // When the profile is missing, arguments stay unset, so the fragment gets neither the
            // edit flag nor a profile.
            if (paymentProfile != null) {
                val args = Bundle().apply {
                    putBoolean("arg_is_edit_mode", true)
                    putParcelable("arg_PaymentProfile", paymentProfile) // Add card details
                }
                cardFragment.arguments = args
            }

            val fragmentManager = supportFragmentManager
            val transaction = MessageFormatter.newTransaction(fragmentManager, fragmentManager)
            transaction.doAddOp(
                Ids.fragmentHost,
                cardFragment,
                "card_fragment", 1
            )
            transaction.i()
        }
    }

    // ProviderCardListener methods
    override fun onFragmentReady(fragment: ProviderCardFragment) {
        // No action needed
    }

    override fun onEditModeChanged(isEditing: Boolean) {
    }

    /**
     * Shows a banner with a check icon and the card-updated string, then sets the banner's action
     * to a HooplaViewModel built with this activity.
     */
    override fun showCardUpdatedMessage(last4: String?) {
        MessageBanner.show(
            this,
            ErrandsIconResources.ic_check,
            getString(Strings.p2p_card_updated),
            false
        ).action = HooplaViewModel(this, 21)
    }

}
