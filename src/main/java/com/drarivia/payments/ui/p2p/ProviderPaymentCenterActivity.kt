/*
 * Hosts a card payment fragment for provider payment setup and shows a sticky footer button in
 * place of the fragment's inline button whenever that inline button sits lower on screen. onCreate
 * builds the presenter, starts screen tracking and observes the view model, whose states wire the
 * account buttons, show errors and reveal the FAQ. The fragment then calls onCardFragmentReady
 * with its inline button, and scroll and keyboard events recompute the footer's visibility from
 * the two buttons' screen positions. A tap on the sticky button is forwarded to the fragment's
 * onDoneClicked, and onSetupFinished sets RESULT_OK and closes the screen. After a state restore,
 * onAttachedToWindow refills the card inputs from the fragment's arguments.
 */
package com.drarivia.payments.ui.p2p

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.AppComponent
import billing.PaymentHandler
import kotlin.jvm.internal.Intrinsics
import com.drarivia.patternlib.BullettedList
import com.drarivia.sdk.caremodules.ProviderAccount
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import uh.ComponentProvider as ServiceLocator
import oq.MessageBanner as SnackbarHelper
import di.ApplicationModuleContract
import di.PaymentComponentFactory
import dimension.toDp
import util.ViewUtils
import app.res.AdditionalPetType as ErrandsIconResources
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import leads.LeadsDetailsDialogFragment
import p2psetup.CardPaymentFragment
import p2psetup.IndexClickListener
import paymentmodule.PaymentModuleContract
import paymentmodule.ServiceProviderBillingTypeHandler
import payments.BuildConfig
import payments.R
import presentation.PaymentPresenter
import rj.PaymentViewModel
import app.layout.LayoutSizes as DimenRes
import app.ui.resources.StyleRes as BucThemes
import analytics.AnalyticsTracker

internal class ProviderPaymentCenterActivity : BaseActivity(),
    IndexClickListener, LeadsDetailsDialogFragment {

    private val appComponent = AppComponent.instance
    /**
     * Created on first access and owned by this activity's ViewModelProvider, so the same instance
     * is returned across configuration changes.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    /**
     * Assigned in onCreate; click handlers call it with ?. so a null presenter does nothing.
     */
    private var presenter: PaymentPresenter? = null

    /**
     * Weak, so the activity does not keep the fragment's button alive once the fragment drops its
     * views; a cleared reference skips the position check.
     */
    private var fragmentViewRef: WeakReference<View>? = null

    /**
     * Set in onCreate and read later in onAttachedToWindow to decide whether the input fields must
     * be refilled.
     */
    private var restoredFromState = false

    private val primaryPanel by lazy { findViewById<FrameLayout>(R.id.cardPaymentPanel) }
    private val footerLayout by lazy { findViewById<View>(R.id.primaryCta) }
    private val paymentHeader by lazy { findViewById<View>(R.id.paymentFooterLayout) }
    private val stickyPanel by lazy { findViewById<FrameLayout>(R.id.stickyFooterPanel) }
    private val submitButton by lazy { findViewById<Button>(R.id.saveCtaSticky) }
    private val sectionTitle by lazy { findViewById<View>(R.id.addCardTitle) }
    private val errorView by lazy { findViewById<View>(R.id.fullScreenErrorStateView) }

    /**
     * Reused buffers for getLocationOnScreen, so no arrays are allocated on each scroll tick.
     */
    private val viewLocation = IntArray(2)
    private val buttonLocation = IntArray(2)
    /**
     * Set while a throttled scroll update is queued, so further scroll events are dropped until it
     * runs.
     */
    private var pendingLayoutUpdate = false
    private var isKeyboardUp = false


    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Shows the sticky footer while the fragment's own CTA lies below the sticky button on screen.
    fun updateStickyPanelVisibility() {
        if (primaryPanel.visibility == View.VISIBLE) {
            fragmentViewRef?.get()?.let { fragmentView ->
                val isStickyPanelVisible = stickyPanel.visibility == View.VISIBLE
                fragmentView.getLocationOnScreen(viewLocation)
                submitButton.getLocationOnScreen(buttonLocation)

                // Compares the top y of each button on screen; for example, an inline button at
                // 1800 and a sticky button at 1700 gives true, so the sticky footer is shown.
                val shouldShowSticky =
                    (viewLocation[1] > buttonLocation[1])

                // Shows the footer only when it is hidden and the keyboard is down; if the footer
                // should show but the keyboard is up, nothing changes.
                if (!isStickyPanelVisible && shouldShowSticky && !isKeyboardUp) {
                    stickyPanel.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the inline button laid out, so later
                    // position checks still measure where it would be.
                    fragmentView.visibility = View.INVISIBLE
                } else if (!shouldShowSticky) {
                    stickyPanel.visibility = View.GONE
                    fragmentView.visibility = View.VISIBLE
                }
            }
        } else {
            // With the card panel hidden there is nothing to stand in for, so the footer is always
            // removed.
            stickyPanel.visibility = View.GONE
        }
    }

    override fun onCardFragmentReady(cardFragment: CardPaymentFragment) {
        cardFragment.getInlineCtaView()?.let { fragmentViewRef = WeakReference(it) }
        val masterScrollView: NestedScrollView = findViewById(R.id.masterScrollView)

        submitButton.elevation = 4f.toDp()

        // Defers the first check by 50 ms, which gives the new layout time to settle before
        // positions are read.
        masterScrollView.postDelayed(
            {
                updateStickyPanelVisibility()
            },
            50
        )

        // Throttles the check: the first scroll event queues an update 100 ms later, and any
        // events before it runs are ignored.
        masterScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            if (!pendingLayoutUpdate) {
                pendingLayoutUpdate = true
                masterScrollView.postOnAnimationDelayed({
                    updateStickyPanelVisibility()
                    pendingLayoutUpdate = false
                }, 100)
            }
        })

        submitButton.setOnClickListener {
            cardFragment.onDoneClicked()
        }

    }

    override fun getSoftKeyboardHeightOffset(): Int {
        // Offset is a third of the screen height, for example 800 px on a 2400 px screen.
        return ViewUtils.getScreenHeight() / 3
    }

    public override fun setSubmitEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    override fun onSetupFinished(description: String) {
        setResult(RESULT_OK)

        // The cast assumes the session singleton is a UserSession and will throw otherwise.
        val account = (UserSession.getInstance() as UserSession).account
        // Providers with online payments enabled see a confirmation message, and the activity
        // finishes only when it is dismissed. Everyone else leaves at once.
        if (account is ProviderAccount && account.onlinePaymentsEnabled) {
            SnackbarHelper.show(
                this,
                ErrandsIconResources.ic_check,
                getString(R.string.p2p_setup_complete),
                true
            ).onDismissed = { finish() }
        } else {
            // Finishing runs through lifecycleScope, so it is tied to this activity's lifecycle.
            lifecycleScope.launch { finish() }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request 101 also marks this activity's result as OK before reloading. Request 102
            // only reloads, and any other code or a cancelled result is ignored.
            requestCode == 101 && resultCode == RESULT_OK -> {
                setResult(RESULT_OK)
                viewModel.refresh()
            }

            requestCode == 102 && resultCode == RESULT_OK -> {
                viewModel.refresh()
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only after a restore. The cast assumes the fragment in cardDetailsContainer is a
        // CardPaymentFragment.
        if (restoredFromState) {
            supportFragmentManager.findFragmentById(R.id.cardDetailsContainer)?.let { fragment ->
                val cardPaymentFragment = fragment as CardPaymentFragment
                // Accessibility focus is added to every input before any text is written back.
                cardPaymentFragment.getCardNumberInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getExpiryInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getCvvInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getSsnInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getDobInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getNameOnCardInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getBillingAddressInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getApartmentInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getCityInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getStateInput()?.addTextAccessibilityFocus()
                cardPaymentFragment.getZipInput()?.addTextAccessibilityFocus()

                // Each input is refilled from its own argument key, with an empty default when the
                // key is absent.
                cardPaymentFragment.getCardNumberInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "DebitCardNumber", ""
                    )
                )
                cardPaymentFragment.getExpiryInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "ExpiryDate", ""
                    )
                )
                cardPaymentFragment.getCvvInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "CvvInput", ""
                    )
                )
                cardPaymentFragment.getSsnInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "SsnInput", ""
                    )
                )
                cardPaymentFragment.getDobInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "DateOfBirth", ""
                    )
                )
                cardPaymentFragment.getNameOnCardInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "NameOnCard", ""
                    )
                )
                cardPaymentFragment.getBillingAddressInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "AddressLine1Input", ""
                    )
                )
                cardPaymentFragment.getApartmentInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "AddressLine2Input", ""
                    )
                )
                cardPaymentFragment.getCityInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "City", ""
                    )
                )
                cardPaymentFragment.getStateInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "State", ""
                    )
                )
                cardPaymentFragment.getZipInput()?.textInputEditText?.setText(
                    cardPaymentFragment.arguments?.getString(
                        "Zip", ""
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the window attaches, because onAttachedToWindow reads it.
        restoredFromState = savedInstanceState != null
        setContentView(R.layout.activity_provider_payment_center)

        setTitle(R.string.direct_deposit)

        // Initialize the presenter with its dependencies
        val applicationModuleContract: ApplicationModuleContract =
            PaymentComponentFactory.getPaymentComponent()
        val paymentModuleContract =
            applicationModuleContract.paymentModuleContract.get() as PaymentModuleContract
        val serviceLocatorProvider = applicationModuleContract.serviceLocatorProvider
        val serviceLocator = serviceLocatorProvider as ServiceLocator
        val accountRepository = serviceLocator.provideAccountRepository()
        // Fails immediately if the repository is null, so the presenter is never built without
        // one.
        Intrinsics.checkNotNull(accountRepository)
        presenter = PaymentPresenter(
            PaymentHandler(
                paymentModuleContract,
                ServiceProviderBillingTypeHandler(accountRepository)
            )
        )

        (appComponent.analyticsComponent().screenTracker as AnalyticsTracker)
            .trackScreen(AnalyticsScreen.PROVIDER_PAYMENT_CENTER)

        // Button handlers are attached only when the setup state emits true. A false value leaves
        // any earlier handlers in place.
        viewModel.setupState.observe(this) {
            if (it) {
                findViewById<Button>(R.id.addCardCta).setOnClickListener {
                    // A build-time flag chooses which portal the add-card button opens.
                    if (BuildConfig.USE_COZY_PAYMENT) {
                        presenter?.showBankLinkingLeavingCare(this)
                    } else {
                        presenter?.showPaymentPortalV2LeavingCare(this)
                    }
                }
                findViewById<View>(R.id.removeLinkedAccountCta).setOnClickListener {
                    presenter?.showStripePortalLeavingCare(this)
                }
            }
        }
        viewModel.errorEvent.observe(this) { showFullscreenErrorGlobal(it) }
        viewModel.faqVisible.observe(this) {
            if (it) {
                setupFaqList()
            }
        }

        // Triggers the first load only after all observers are registered.
        viewModel.refresh()
    }

    public override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        isKeyboardUp = false
        // With the keyboard gone, the footer is re-evaluated right away instead of waiting for a
        // scroll.
        updateStickyPanelVisibility()
    }

    public override fun onKeyboardShown() {
        super.onKeyboardShown()
        isKeyboardUp = true
        // Hidden at once while typing. updateStickyPanelVisibility will not show it again until
        // isKeyboardUp is cleared.
        stickyPanel.visibility = View.GONE
    }

    private fun setupFaqList() {
        // Looks up the inflated view first: a ViewStub leaves the hierarchy after inflate, so a
        // second faqVisible emission must reuse the existing view rather than inflate again.
        var inflatedFaqView = findViewById<View?>(R.id.inflatedFaqStub)
        if (null == inflatedFaqView) {
            inflatedFaqView = findViewById<ViewStub>(R.id.faqStub).inflate()
        }
        // The list is restyled and refilled on every call, so repeated emissions reset it to the
        // same items.
        inflatedFaqView.findViewById<BullettedList>(R.id.p2pFaq).let {
            it.setBulletResource(R.drawable.ic_success_filled)
            it.setTextStyle(BucThemes.hoopla_body_2)
            it.setDrawablePadding(DimenRes.defaultPadding)
            it.setListItems(R.array.p2p_faq_bullet)
        }
        inflatedFaqView.findViewById<TextView>(R.id.faqCta).setOnClickListener {
            presenter?.showSupportMiniSiteLeavingCare(this)
        }
    }
}
