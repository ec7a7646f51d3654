/*
 * Shows the SMS opt-in version of the request-sent screen. onCreate builds the adapter from the
 * SMS opt-in dependency's scheduler repository and records a request-sent event with opt-in. It
 * then reads the providers from the intent to fill a pluralised subheader and wires the buttons to
 * ProviderClickListener by index. Edits to the phone field go to InputChangeListener and the view
 * model's request state goes to RequestStateObserver. Once showOptInPopover displays a popover,
 * that popover's result goes to OptInResultListener.
 */
package com.drarivia.scheduling.lead.seeker

import al.ActionClickListener
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.scheduling.lead.segments.ProviderDp
import app.base.BaseActivity
import com.drarivia.sdk.experience.SchedulerInterface
import go.EventTracker
import ol.ContentFactory
import po.EventTapListener
import po.InputChangeListener
import po.ProviderAdapter
import ro.DependencyProvider
import ro.OptInFactoryProducer
import ro.OtcSourceOptIn
import ro.ProviderClickListener
import ro.RequestStateObserver
import un.ProviderSource
import wk.OptInResultListener
import wm.R
import yn.ProviderSearchFiltersBinding

class HooplaLeadRequestSentSMSOptInActivity : BaseActivity() {
    lateinit var binding: ProviderSearchFiltersBinding

    /**
     * The view model is created through OptInFactoryProducer on first access, which in the shown
     * code is the observe call at the end of onCreate.
     */
    val viewModel: EventTapListener by viewModels(factoryProducer = OptInFactoryProducer(this))

    val lazyContent = lazy(ContentFactory(this, 20))

    val otcSource: SchedulerInterface.OTCSource by lazy(OtcSourceOptIn(this))

    val lazyDependency: ProviderSource by lazy(DependencyProvider.SMS_OPT_IN)
    lateinit var adapter: ProviderAdapter
    lateinit var providers: ArrayList<ProviderDp>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading lazyDependency here resolves the SMS opt-in dependencies before any view exists,
        // because the adapter needs the repository when it is constructed.
        val e = lazyDependency.dependencies.schedulerRepository()
        adapter = ProviderAdapter(e)
        EventTracker.trackLeadRequestSent(
            hasOpted = true,
            otcSource = otcSource,
        )
        binding = ProviderSearchFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing "providers" extra becomes an empty list, and the subheader below then shows
        // an empty display name.
        providers =
            (IntentCompat.getParcelableArrayListExtra(intent, "providers", ProviderDp::class.java)
                as ArrayList<ProviderDp>?)
                ?: arrayListOf()
        val tvSubHeader: TextView = findViewById(R.id.request_sent_opt_in_subheader)
        // The quantity picks the plural form and the last provider's name fills the format. For
        // example, with three providers the form for 3 is used with the third provider's name.
        tvSubHeader.text = resources.getQuantityString(
            R.plurals.optin_phone_msg_subHeader,
            providers.size,
            providers.lastOrNull()?.displayName ?: "",
        )

        binding.ivClose.setOnClickListener(ProviderClickListener(this, 0))

        binding.btnOk.setOnClickListener(ProviderClickListener(this, 1))

        binding.tvSubHeader.setOnClickListener(ProviderClickListener(this, 2))
        // Only the exact ShowBackButtonToBookings state hides the container and shows OK. A
        // missing extra or any other state keeps the inflated layout and gives the cancel button a
        // handler instead, while OK keeps the listener set above in both cases.
        if (IntentCompat.getParcelableExtra(
                intent,
                "KEY_TYPE_SMS_OPT_IN",
                SMSCommonModel.NotificationsSMSOptInState::class.java,
            ) == SMSCommonModel.NotificationsSMSOptInState.ShowBackButtonToBookings
        ) {
            binding.container.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
        } else {
            binding.btnCancel.setOnClickListener(ProviderClickListener(this, 3))
        }
        binding.phoneInput.apply {
            // Clears any leftover error on the phone field before the change listener is attached.
            setError(null)

            addOnTextChangedListener(InputChangeListener(this, 1))
        }
        viewModel.requestState.observe(this, RequestStateObserver(this))
    }

    fun showOptInPopover(
        optInPopover: SMSOptInPopover,
    ) {
        optInPopover.show(
            supportFragmentManager,
            SMSOptInPopover::class.java.simpleName,
        )
        // The state holder is observed with this activity as lifecycle owner, so popover results
        // stop arriving once the activity is destroyed.
        optInPopover.stateHolder
            .observe(this, OptInResultListener(this, 23))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val phoneInput: View = binding.phoneInput
        // Posting defers the action until the phone input has gone through its queued layout pass,
        // after onCreate has finished.
        phoneInput.post(ActionClickListener(phoneInput, 8, this))
    }
}
