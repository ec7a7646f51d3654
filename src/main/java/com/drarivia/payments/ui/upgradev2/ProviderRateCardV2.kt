/*
 * Hosts the provider rate card screen. After injection it hooks the view model's pageState, error,
 * action and data streams to observer classes, and it listens for back-stack changes. Each
 * observer and the listener receive this activity. The static toggle shows or removes the premium
 * fragment in the root panel by its tag.
 */
package com.drarivia.payments.ui.upgradev2

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.main.payments.R
import app.modules.payments.di.PaymentsInjector
import app.main.payments.ui.ratecard.ActionObserver
import app.main.payments.ui.ratecard.DataObserver
import app.main.payments.ui.ratecard.ErrorObserver
import app.main.payments.ui.ratecard.PageStateObserver
import app.main.payments.ui.ratecard.PremiumFragment
import app.main.payments.ui.ratecard.RateCardBackStackListener
import app.main.payments.viewmodel.ProviderRateCardViewModel
import javax.inject.Inject

class ProviderRateCardV2 : BaseActivity() {

    @Inject
    lateinit var factory: ProviderRateCardViewModel.Factory

    private val viewModel by lazy {
        ViewModelProviders.of(this, factory).get(ProviderRateCardViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the first observe call below. That call creates the lazy view
        // model, which reads the injected factory.
        PaymentsInjector.component().inject(this)
        setContentView(R.layout.activity_provider_rate_cardv2)

        supportFragmentManager.addOnBackStackChangedListener(RateCardBackStackListener(this))
        viewModel.pageState.observe(this, PageStateObserver(this))
        viewModel.error.observe(this, ErrorObserver(this))
        viewModel.action.observe(this, ActionObserver(this))
        viewModel.data.observe(this, DataObserver(this))
    }

    companion object {
        @JvmStatic
        fun togglePremiumFragment(activity: ProviderRateCardV2) {
            // "premium" is both the fragment tag and the back-stack name. If the fragment is
            // present, the top entry is popped. Otherwise the fragment replaces the root panel's
            // content and is pushed so Back can undo it.
            if (activity.supportFragmentManager.findFragmentByTag("premium") != null) {
                activity.supportFragmentManager.popBackStack()
            } else {
                activity.setTitle(R.string.pb_care_premium)
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.rootPanel, PremiumFragment(), "premium")
                transaction.addToBackStack("premium")
                transaction.commit()
            }
        }
    }
}
