/*
 * Drives the account settings screen. It loads the member's profile and, for primary users only,
 * the stored credit card through the view model's repository. It binds that data into text fields,
 * toggles and navigation rows, and on Done sends only the changed attributes back. onCreate either
 * restores saved state or calls loadAccount. The load observer then fills the fields through
 * bindAccount and bindCreditCard, and setFieldsEnabled switches between read-only and edit mode
 * according to isEditMode. Results from other screens arrive through onActivityResult or
 * onNewIntent, for example card entry, Facebook login, verification flows, gender selection and
 * the bureau check. Each one becomes a repository call whose LiveData is observed with this
 * activity as the lifecycle owner.
 */
package com.drarivia.member.view.account

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.CareToggleButton
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.Divider
import com.drarivia.patternlib.NavigationItem
import com.facebook.internal.CallbackManagerImpl

import com.drarivia.member.R
import injection.AccountComponent as Injector
import com.drarivia.member.state.AccountFormValues
import com.drarivia.member.state.AccountLoadState
import com.drarivia.member.state.AccountLoaded
import com.drarivia.member.state.EBureauFailure
import com.drarivia.member.state.EBureauResult
import com.drarivia.member.state.EBureauSuccess
import com.drarivia.member.state.EmailMismatch
import com.drarivia.member.state.NoAccountState
import com.drarivia.member.state.NoChanges
import com.drarivia.member.state.PhoneRequired
import com.drarivia.member.state.SaveOutcome
import com.drarivia.member.state.SaveState
import com.drarivia.member.ui.account.AccountRefreshObserver
import com.drarivia.member.ui.account.DateOfBirthClickListener
import com.drarivia.member.ui.account.DateOfBirthFocusListener
import com.drarivia.member.ui.account.DefaultGroupObserver
import com.drarivia.member.ui.account.DobCancelObserver
import com.drarivia.member.ui.account.DobDoneObserver
import com.drarivia.member.ui.account.FacebookTokenObserver
import com.drarivia.member.ui.account.GenderClickListener
import com.drarivia.member.ui.account.SaveErrorRunnable
import com.drarivia.member.ui.account.SaveResultObserver
import com.drarivia.member.ui.account.SaveSuccessRunnable
import com.drarivia.member.ui.account.StatePickedCallback
import com.drarivia.member.ui.account.UpgradeButtonClickListener
import com.drarivia.member.ui.account.ZipLookupObserver
import com.drarivia.member.viewmodel.AccountSource
import com.drarivia.member.viewmodel.AccountViewModel
import com.drarivia.member.viewmodel.AccountViewModelFactory
import com.drarivia.member.viewmodel.CreditCardSource
import com.drarivia.member.viewmodel.DefaultGroupSource
import com.drarivia.member.viewmodel.EmailMismatchSource
import com.drarivia.member.viewmodel.EmptyNameSource
import com.drarivia.member.viewmodel.FacebookTokenSource
import com.drarivia.member.viewmodel.NoChangeSource
import com.drarivia.member.viewmodel.PhoneRequiredSource
import com.drarivia.member.viewmodel.ProfileSource
import com.drarivia.member.viewmodel.SaveAccountSource
import com.drarivia.member.viewmodel.SourceCounter
import com.drarivia.member.viewmodel.ZipLookupSource
import app.resources.CareBaseApplication as CareSDKApplication
import com.drarivia.android.careview.R as SdkR
import com.drarivia.sdk.caremodules.CareAccount as Account
import com.drarivia.sdk.caremodules.ProviderAccount
import g.a.a.w.Session
import attributes.AttributeMap as UpdatedAttributes
import service.AccountResult.CreditCard as CreditCardProfile
import service.AccountResult as SaveResponse
import com.drarivia.core.data.FacebookLoginManager as Facebook
import app.attribute.result.ServerStatus as Severity
import app.base.BaseActivity
import app.core.util.DateUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The mutable fields below are shared by loading, binding, saving and the result callbacks. The
 * options menu reads isEditMode and refreshed, so every change to either is followed by
 * invalidateOptionsMenu.
 */
class AccountActivity : BaseActivity() {
    /**
     * Set true when loadAccount starts and false when its mediator first emits. While it is true,
     * further loadAccount calls return immediately.
     */
    var isLoading: Boolean = false
    /**
     * Starts from the intent extra or the saved bundle. The Edit action sets it to true and a
     * successful bureau update sets it back to false. It controls field enabling, the
     * date-of-birth text colour, which menu item is visible and whether createBirthdayDialog
     * builds a dialog at all.
     */
    var isEditMode: Boolean = false
    /**
     * Null means no card is on file. It is restored from the bundle, replaced by load results, and
     * also updated by profileLiveData's observer.
     */
    var creditCardProfile: CreditCardProfile? = null
    /**
     * Set to true only inside bindCreditCard, when a profile is present.
     */
    var hasCreditCard: Boolean = false
    /**
     * Null until a load or a bundle restore supplies it. The Done save path and the gender result
     * path dereference it with !!.
     */
    var account: Account? = null
    /**
     * True after an AccountLoaded state and false after NoAccountState. onPrepareOptionsMenu hides
     * both Edit and Done while it is false.
     */
    var refreshed: Boolean = false
    var birthdayDialog: BarrelSelectorDialog? = null
    /**
     * Cleared at the start of loadAccount and set again when the load emits. onOptionsItemSelected
     * returns false while it is false, so menu taps during a load are ignored.
     */
    var isReady: Boolean = true
    /**
     * -1 means no scroll is requested. Any other value is compared against AccountScreenTarget
     * after a load and reset to -1 once used, so the scroll happens only once.
     */
    var scrollTarget: Int = -1
    /**
     * Values posted here are copied into the account field by the observer registered in onCreate.
     * loadAccount declares a local with the same name, which hides this field inside that method.
     */
    val accountLiveData = MutableLiveData<Account>()
    /**
     * Values posted here are copied into creditCardProfile by the observer registered in onCreate.
     */
    val profileLiveData = MutableLiveData<CreditCardProfile>()
    /**
     * Assigned in onCreate before the first bindAccount call. bindAccount attaches it to the
     * legal-info layout, so it must be initialised before any bind runs.
     */
    lateinit var mLegalInfoListner: View.OnClickListener
    /**
     * Filled by injector.inject(this) in onCreate. Because viewModel is lazy and reads this
     * factory, the first access to viewModel must come after injection.
     */
    lateinit var mAccountViewModelFactory: AccountViewModelFactory
    /**
     * Created on first access and scoped to this activity, so every helper that calls
     * activity.viewModel shares one instance and one repository.
     */
    val viewModel: AccountViewModel by lazy {
        ViewModelProvider(this, mAccountViewModelFactory).get(AccountViewModel::class.java)
    }
    val injector : Injector by lazy(ExperienceSupplier.instance)

    /**
     * Returns the screen's scroll container, which is used for the one-time scroll after a load.
     * The !! throws if the layout lacks scroll_view.
     */
    override fun getScrollView(): ScrollView {
        return findViewById<ScrollView>(R.id.scroll_view)!!
    }

    /**
     * Merges the profile load and, for primary users, the credit-card load into one
     * MediatorLiveData. Both ProfileSource and CreditCardSource forward into discountSource, and
     * discountSource is watched by the SourceCounter. observer.count ends at 1 for a non-primary
     * user and at 2 for a primary user. The observer at the end applies the resulting
     * AccountLoadState to the screen.
     */
    fun loadAccount(refresh: Boolean) {
        // A call made while a load is running is dropped, together with its refresh flag.
        if (isLoading) return

        // Blocks menu handling until the observer below runs.
        isReady = false
        isLoading = true

        val group = defaultCareRequestGroup()
        // A fresh mediator is created for each load, so an earlier load's observer stays attached
        // to its own mediator.
        val accountLiveData = MediatorLiveData<Any>()
        val observer = SourceCounter(accountLiveData)
        val discountSource = MutableLiveData<Any>()
        // discountSource is registered and the count is bumped before the repository source is
        // attached, so the counter already knows about the profile source when the first value
        // arrives.
        viewModel.repository.loadProfile(refresh, group).also {
            accountLiveData.addSource(discountSource, observer)
            ++observer.count
            accountLiveData.addSource(it, ProfileSource(discountSource))
        }

        // Only the primary user's load includes card data. That raises the expected count to 2.
        if (Session.singleton().isPrimaryUser) {
            viewModel.repository.loadCreditCard(group).also {
                ++observer.count
                accountLiveData.addSource(it,CreditCardSource(discountSource))
            }
        }

        accountLiveData.observe(this, object : Observer<Any> {
            override fun onChanged(o: Any) {
                // Every emission must be an AccountLoadState. Any other type makes this cast
                // throw.
                val state = o as AccountLoadState
                // Both flags are cleared for either state, so the menu becomes usable even when no
                // account exists.
                isReady = true
                isLoading = false
                when (state) {
                    is NoAccountState -> {
                        // With no account, the info section is hidden. refreshed is set to false
                        // so Edit and Done stay hidden.
                        val infoContainer = findViewById<LinearLayout>(R.id.info_container)!!
                        infoContainer.visibility = View.GONE
                        refreshed = false
                    }
                    is AccountLoaded -> {
                        refreshed = true
                        state.also { loaded ->
                            val detailResult = loaded.details
                            val creditCardResult = loaded.creditCardDetails
                            // If creditCardResult is null, the previous creditCardProfile is kept.
                            // If it exists but has no wrapper, the profile becomes null.
                            account = detailResult.account
                            if(creditCardResult != null) {
                                creditCardProfile = creditCardResult.wrapper?.profile
                            }
                        }
                        // Set all fields
                        bindAccount()
                        // Runs after bindAccount, which for a primary user has already made
                        // lbl_add_credit_card visible and given it a click listener.
                        bindCreditCard()

                        // Applied after binding because setFieldsEnabled(false) re-reads the phone
                        // from account and hides the field when the phone is empty.
                        setFieldsEnabled(isEditMode)

                        invalidateOptionsMenu()

                        // A one-shot scroll requested through launch or the saved bundle. Each
                        // matched target resets scrollTarget so later reloads do not scroll again.
                        when (scrollTarget) {
                            -1 -> { /* Nothing to do */
                            }
                            AccountScreenTarget.LEGAL_INFO -> {
                                // Scrolls to the bottom edge of the mailing-address header. bottom
                                // is measured relative to that view's parent.
                                getScrollView().smoothScrollTo(
                                    0,
                                    findViewById<CustomTextView>(R.id.mailing_address_ctv)!!.bottom
                                )
                                scrollTarget = -1
                            }
                            AccountScreenTarget.CONTACT_INFO -> {
                                getScrollView().smoothScrollTo(
                                    0,
                                    findViewById<CustomTextView>(R.id.contact_header_ctv)!!.bottom
                                )
                                scrollTarget = -1
                            }
                        }
                    }
                }
                // Runs for both states. For AccountLoaded the menu is therefore invalidated twice
                // in one emission.
                invalidateOptionsMenu()
            }
        })
    }

    /**
     * Turns each form field on or off. The last name stays locked for non-primary users even in
     * edit mode.
     */
    fun setFieldsEnabled(enabled: Boolean) {
        findViewById<CareEditText>(R.id.first_name_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.last_name_txt)?.apply {
            isEnabled = Session.singleton().isPrimaryUser && enabled
        }
        findViewById<CareEditText>(R.id.address_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.address_line_2_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.city_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.state_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.zip_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.primary_phn_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.email_txt)?.apply { isEnabled = enabled }
        findViewById<CareEditText>(R.id.middle_name_txt)?.apply { isEnabled = enabled }

        // In edit mode the phone field is always shown so an empty number can be entered. In read
        // mode its text is reset from account and it is hidden when empty, which also drops any
        // unsaved edit.
        if (enabled) {
            findViewById<CareEditText>(R.id.primary_phn_txt)?.apply { visibility = View.VISIBLE }
        } else {
            val primaryPhone = account?.primaryPhone
            findViewById<CareEditText>(R.id.primary_phn_txt)?.apply {
                setText(Editable.Factory.getInstance().newEditable(primaryPhone))
                visibility = if (TextUtils.isEmpty(primaryPhone)) View.GONE else View.VISIBLE
            }
        }

        // The confirm-email field exists only in edit mode. bindAccount pre-fills it with the
        // stored email so an untouched form passes the email check.
        findViewById<CareEditText>(R.id.confirm_email_txt)?.apply {
            visibility = if (enabled) View.VISIBLE else View.GONE
            isEnabled = enabled
        }
    }

    /**
     * Inflates a new card row on every call and installs it as the custom view of
     * lbl_add_credit_card. A non-primary user without a card never gets the row attached, although
     * its text views are still adjusted below.
     */
    fun bindCreditCard() {
        val cardView = layoutInflater.inflate(R.layout.account_credit_card, null, true)
        findViewById<NavigationItem>(R.id.lbl_add_credit_card)?.apply {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if(creditCardProfile == null) {
                // show it only for primary
                if (Session.singleton().isPrimaryUser) {
                    this.setCustomView(cardView)
                }
            } else {
                this.setCustomView(cardView)
            }
        }
        // With a card, the row shows type and last four digits separated by a space, for example
        // "Visa" and "4242" give "Visa 4242". Without a card, a primary user sees the add-card
        // prompt.
        cardView.findViewById<CustomTextView>(R.id.credit_card_info)?.apply {
            val cardProfile = creditCardProfile
            if (cardProfile != null) {
                val type: String = cardProfile.mType
                val last: String = cardProfile.mLastFourDigits
                text = (type + " " + last)
                setTextColor(ContextCompat.getColor(this@AccountActivity, R.color.black))
                hasCreditCard = true
            } else {
                if(Session.singleton().isPrimaryUser) {
                    text = getString(R.string.credit_card_add)
                    setTextColor(ContextCompat.getColor(this@AccountActivity, R.color.navigation_item_text_color))
                }
            }
        }
        // The label is shown only when a card exists. It is hidden for a primary user without one,
        // and left as inflated for other users.
        cardView.findViewById<CustomTextView>(R.id.credit_card_label)?.apply {
            if(creditCardProfile != null) {
                visibility = View.VISIBLE
            } else if(Session.singleton().isPrimaryUser) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Fills every read-only and editable element from account and attaches row listeners. Sections
     * depend on isPrimaryUser and canEditAccount: when the account cannot be edited, the method
     * returns before the legal-information section. Each call inflates new custom views and adds
     * another zip TextWatcher.
     */
    fun bindAccount() {
        // The gender row is rebuilt on every bind with a freshly inflated left view.
        findViewById<NavigationItem>(R.id.gender)!!.apply {
            val inflater = layoutInflater
            val view: View = inflater.inflate(R.layout.gender_navigation_item_left_view, null, true)
            account?.gender.also {
                // An empty value, null or the literal string "null" counts as unset, which hides
                // the label and shows the placeholder. Otherwise "m" in any case shows Male and
                // every other value shows Female.
                if (!TextUtils.isEmpty(it) && !it.equals("null", ignoreCase = true)) {
                    view.findViewById<CustomTextView>(R.id.gender_label)!!.apply {
                        visibility = View.VISIBLE
                    }
                    view.findViewById<CustomTextView>(R.id.gender_info)!!.apply {
                        text = if (account?.gender.equals("m", ignoreCase = true)) "Male" else "Female"
                    }
                } else {
                    view.findViewById<CustomTextView>(R.id.gender_label)!!.apply {
                        visibility = View.GONE
                    }
                    view.findViewById<CustomTextView>(R.id.gender_info)!!.apply {
                        text = "Gender"
                    }
                }
            }
            setOnClickListener(GenderClickListener(this@AccountActivity))
            setArrowVisible(true)
            setCustomView(view)
        }
        // Primary users get the date-of-birth row and have the video-call and SMS toggles hidden.
        // Other users see those toggles.
        if (Session.singleton().isPrimaryUser) {
            findViewById<NavigationItem>(R.id.date_of_birth)!!.apply {
                visibility = View.VISIBLE
                // The Done handler reads this text back and parses it with the same "MM/dd/yyyy"
                // pattern, so the two patterns must match.
                val dateOfBirth: String =
                    if (account?.dateOfBirth != null) DateUtil.formatDate(account?.dateOfBirth, "MM/dd/yyyy") else "Enter"
                setValue(dateOfBirth)
                // The colour is chosen only here. Entering edit mode through the menu does not
                // recolour the value until the next bind.
                if (isEditMode) {
                    (this.rightView as CustomTextView).apply {
                        setTextColor(
                            ContextCompat.getColor(
                                this@AccountActivity,
                                R.color.black
                            )
                        )
                    }
                } else {
                    (this.rightView as CustomTextView).apply {
                        setTextColor(
                            ContextCompat.getColor(
                                this@AccountActivity,
                                R.color.gray_shade_1
                            )
                        )
                    }
                }
                isFocusable = true
                isFocusableInTouchMode = true
                isClickable = true
                this.setTag(R.id.keyboard_type, "BARREL")
                setOnClickListener(DateOfBirthClickListener(this@AccountActivity, this))
                onFocusChangeListener = DateOfBirthFocusListener(this@AccountActivity, this)
                setArrowVisible(true)
            }
            findViewById<CareToggleButton>(R.id.video_call_toggle_button)!!.apply {
                visibility = View.GONE
            }
            findViewById<CareToggleButton>(R.id.sms_toggle_button)!!.apply {
                visibility = View.GONE
            }
        } else {
            findViewById<CareToggleButton>(R.id.video_call_toggle_button)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<CareToggleButton>(R.id.sms_toggle_button)!!.apply {
                visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.parent_layout)!!.apply {
            visibility = View.VISIBLE
        }
        // Everything up to the end of this block needs a loaded account. If account is null, only
        // the gender, birth-date and toggle visibility work above has taken effect.
        account?.also { account ->
            findViewById<CareEditText>(R.id.first_name_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(account.firstName)
                )
            }
            findViewById<CareEditText>(R.id.last_name_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(account.lastName)
                )
            }
            findViewById<CareEditText>(R.id.address_txt)!!.apply {
                setText(Editable.Factory.getInstance().newEditable(account.address))
            }
            findViewById<CareEditText>(R.id.address_line_2_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(account.addressLine2)
                )
            }
            findViewById<CareEditText>(R.id.city_txt)!!.apply {
                setText(Editable.Factory.getInstance().newEditable(account.city))
            }
            findViewById<CareEditText>(R.id.state_txt)!!.apply {
                setText(Editable.Factory.getInstance().newEditable(account.state))
            }
            findViewById<CareEditText>(R.id.zip_txt)!!.apply {
                setText(Editable.Factory.getInstance().newEditable(account.zip))
            }

            // Follows the same rule as read mode in setFieldsEnabled: an empty phone hides the
            // field.
            findViewById<CareEditText>(R.id.primary_phn_txt)?.apply {
                account.primaryPhone.also { phone ->
                    setText(Editable.Factory.getInstance().newEditable(phone))
                    visibility = if (TextUtils.isEmpty(phone)) View.GONE else View.VISIBLE
                }
            }

            findViewById<CareEditText>(R.id.email_txt)!!.apply {
                setText(Editable.Factory.getInstance().newEditable(account.email))
            }
            findViewById<CareEditText>(R.id.confirm_email_txt)!!.apply {
                setText(Editable.Factory.getInstance().newEditable(account.email))
            }
            findViewById<CareToggleButton>(R.id.fb_toggle_button)?.apply {
                setState(account.isFacebookConnected)
                setOnClickListener(SocialToggleListener(1, account, this@AccountActivity))
            }

            // This block casts account to ProviderAccount, so it throws a ClassCastException for
            // any other Account type.
            if (Session.singleton().canEditAccount()) {
                findViewById<CareToggleButton>(R.id.video_call_toggle_button)?.apply {
                    account.also {
                        setState((it as ProviderAccount).videoCallOptIn)
                        setOnClickListener(VideoCallOptInListener(this,it,account, this@AccountActivity))
                    }
                }

                findViewById<CareToggleButton>(R.id.sms_toggle_button)?.apply {
                    account.also {
                        setState((it as ProviderAccount).smsOptIn)
                        setOnClickListener(SmsOptInListener(this, it, account, this@AccountActivity))
                    }
                }
            }

            findViewById<CareToggleButton>(R.id.native_calendar_toggle_button)?.apply {
                setState(account.nativeCalendarSynced)
                setOnClickListener(
                    SocialToggleListener(0, this, account)
                )
            }

            // Capitalises only the first letter of the status, for example "premium" becomes
            // "Premium". "freeTrialPremium" is replaced by a string resource instead. A null
            // status leaves the row unchanged.
            account.membershipStatus.also {
                if(it != null) {
                    var temp = it.substring(0, 1)
                    temp = temp.toUpperCase()
                    temp += it.substring(1)
                    findViewById<NavigationItem>(R.id.member_status)!!.apply {
                        setValueStyled(
                            if (it == "freeTrialPremium") resources.getString(R.string.free_trial_premium) else temp,
                            R.style.NavigationItemText_Dark
                        )
                    }
                }

                // Runs even when the status is null. In that case equals returns false and only
                // isPremium decides. Premium accounts lose the upgrade link and get the change or
                // downgrade link.
                if (it.equals("premium", true) || account.isPremium) {
                    findViewById<CustomTextView>(R.id.upgrade_premium)?.apply {
                        clearAnimation()
                        visibility = View.GONE
                    }
                    findViewById<CustomTextView>(R.id.change_downgrade)?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(
                            SettingsRowClickListener(3, this@AccountActivity)
                        )
                    }
                }
            }
            findViewById<CareEditText>(R.id.state_txt).setOnClickListener(
                SettingsRowClickListener(4, this@AccountActivity)
            )

            //If the primary user is viewing this page
            if (Session.singleton().isPrimaryUser) {
                // Primary users get the card row made visible with a click listener, and
                // bindCreditCard supplies its content.
                findViewById<NavigationItem>(R.id.lbl_add_credit_card)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        SettingsRowClickListener(5, this@AccountActivity)
                    )
                }
            } else {
                // Non-primary users get a payments row built from ProviderAccount fields. When
                // payments are enabled, the label is hidden and the info reads "Accept online
                // payments". When they are disabled, the label appears, reading "Reactivate Online
                // Payments" if reactivation is allowed, and the info shows paymentsMessage.
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.account_credit_card, null, true)
                view.findViewById<CustomTextView>(R.id.credit_card_label)?.apply {
                    text = getString(R.string.debit_card_caps_hint)
                    account.also{
                        val isPaymentsDisabled =  (it as ProviderAccount).paymentsDisabled
                        if(!isPaymentsDisabled) {
                            visibility = View.GONE
                        } else {
                            if(it.paymentsReactivatable) {
                                visibility = View.VISIBLE
                                text = "Reactivate Online Payments"
                            } else if(isPaymentsDisabled) {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
                view.findViewById<CustomTextView>(R.id.credit_card_info)?.apply {
                    account.also {
                        val isPaymentsDisabled =  (it as ProviderAccount).paymentsDisabled
                        if(!isPaymentsDisabled) {
                            text = "Accept online payments"
                            setTextColor(ContextCompat.getColor(this@AccountActivity, R.color.black))
                        } else if(it.paymentsReactivatable || isPaymentsDisabled) {
                            text = it.paymentsMessage
                            setTextColor(
                                ContextCompat.getColor(
                                    this@AccountActivity,
                                    R.color.black
                                )
                            )
                        }
                    }
                }
                findViewById<NavigationItem>(R.id.lbl_add_credit_card_and_personal_info)?.apply {
                    visibility =  View.VISIBLE
                    account.also {
                        val isPaymentsDisabled =  (it as ProviderAccount).paymentsDisabled
                        // Either value of isPaymentsDisabled satisfies this condition, so the
                        // custom view is attached in every case.
                        if(!isPaymentsDisabled || it.paymentsReactivatable || isPaymentsDisabled) {
                            setCustomView(view)
                        }
                    }
                    setOnClickListener(PaymentMethodClickListener(account, view, this@AccountActivity))
                }
                findViewById<Divider>(R.id.divider)?.apply {
                    account.also {
                        val providerAccount =  (it as ProviderAccount)
                        if(providerAccount.paymentsReactivatable || providerAccount.paymentsDisabled) {
                            // The divider is inset on both sides by navigation_item_padding only
                            // when payments are disabled or can be reactivated.
                            left = resources.getDimension(R.dimen.navigation_item_padding).toInt()
                            right = resources.getDimension(R.dimen.navigation_item_padding).toInt()
                        }
                    }
                }
            }
            findViewById<NavigationItem>(R.id.lbl_privacy_policy)?.apply {
                setOnClickListener(
                    SettingsRowClickListener(6, this@AccountActivity)
                )
            }

            findViewById<NavigationItem>(R.id.lbl_terms_of_use)?.apply {
                setOnClickListener(SettingsRowClickListener(7, this@AccountActivity))
            }

            // The cutoff is parsed in the device's default time zone. The California privacy row
            // appears only after that moment and only when the account state is "CA", compared
            // without regard to case.
            val privacyCompliantTime: Date =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse("2020-01-01T00:00")
            if (System.currentTimeMillis() > privacyCompliantTime.time) {
                if (account.state.equals("CA", ignoreCase = true)
                ) {
                    findViewById<NavigationItem>(R.id.california_data_privacy)!!.apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<NavigationItem>(R.id.california_data_privacy)?.apply {
                        setOnClickListener(
                            SettingsRowClickListener(0, this@AccountActivity)
                        )
                    }
                }
            }

            findViewById<CareEditText>(R.id.zip_txt)?.apply {
                // Each bind adds another watcher, so after repeated binds one edit can start
                // several lookups. The setText on the zip field earlier in this method fires the
                // watchers added by previous binds.
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (null != s) {
                            // A lookup starts whenever the text becomes exactly five characters
                            // long, whether from typing or from setText.
                            if (s.length == 5) {
                                observeZipLookup(this@AccountActivity, s.toString())
                            }
                        }
                    }
                })
            }

            // A bare return inside the inline also lambda exits bindAccount itself, skipping the
            // whole legal-information section for accounts that cannot be edited.
            if(!Session.singleton().canEditAccount()) {
                return
            }
            findViewById<LinearLayout>(R.id.legal_information_content)!!.visibility = View.VISIBLE
            // Null, blank and the literal "null" are all shown as an empty middle name.
            findViewById<CareEditText>(R.id.middle_name_txt)!!.apply {
                visibility = View.VISIBLE
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).middleName.let{ middleName ->
                            if(middleName == null || middleName.isBlank() || middleName.equals("null", true)){
                                "" }
                            else {
                                middleName
                            }
                        }
                    )
                )
            }
            findViewById<CustomTextView>(R.id.legal_info_header)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.legal_first_and_last_name)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<CareEditText>(R.id.legal_middle_name_txt)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<CareEditText>(R.id.legal_address_txt)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<CareEditText>(R.id.legal_address_line_2_txt)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<CareEditText>(R.id.legal_city_txt)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.legal_state_and_zip_layout)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<NavigationItem>(R.id.legal_date_of_birth)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<View>(R.id.firstname_emptyView)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.firstname_help_disc)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<View>(R.id.addressLine1_emptyView)!!.apply {
                visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.addressLine1Edit_help_disc)!!.apply {
                visibility = View.VISIBLE
            }
            //To override mailing address
            findViewById<CustomTextView>(R.id.mailing_address_ctv)!!.apply {
                // When the legal section is shown, the mailing header is relabelled as the street
                // address.
                text = resources.getString(R.string.street_address)
            }

            // Each legal field shows the legal value when hasLegalInfo is set and otherwise falls
            // back to the matching everyday field.
            findViewById<CareEditText>(R.id.legal_first_name_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            if(providerAccount.hasLegalInfo){
                                providerAccount.legalFirstName()
                            } else {
                                providerAccount.firstName
                            }
                        }
                    )
                )
            }

            findViewById<CareEditText>(R.id.legal_last_name_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            if(providerAccount.hasLegalInfo){
                                providerAccount.legalLastName()
                            } else {
                                providerAccount.lastName
                            }
                        }
                    )
                )
            }


            // Picks the legal or regular middle name, then blanks it when it is null, blank or
            // "null". Otherwise it fetches the same value again, so the result equals the chosen
            // value after that normalisation.
            findViewById<CareEditText>(R.id.legal_middle_name_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            (if (providerAccount.hasLegalInfo) {
                                providerAccount.legalMiddleName()
                            } else {
                                providerAccount.middleName
                            }).let {middleName ->
                                if(middleName == null || middleName.isBlank() || middleName.equals("null", true)){"" }else {
                                    if (providerAccount.hasLegalInfo) {
                                        providerAccount.legalMiddleName()
                                    } else {
                                        providerAccount.middleName
                                    }
                                }
                            }
                        }
                    )
                )
            }

            findViewById<CareEditText>(R.id.legal_address_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            if(providerAccount.hasLegalInfo){
                                providerAccount.legalAddress()
                            } else {
                                providerAccount.address
                            }
                        }
                    )
                )
            }

            findViewById<CareEditText>(R.id.legal_address_line_2_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            if(providerAccount.hasLegalInfo){
                                providerAccount.legalAddressLine2()
                            } else {
                                providerAccount.addressLine2
                            }
                        }
                    )
                )
            }

            findViewById<CareEditText>(R.id.legal_city_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            if(providerAccount.hasLegalInfo){
                                providerAccount.legalCity()
                            } else {
                                providerAccount.city
                            }
                        }
                    )
                )
            }

            findViewById<CareEditText>(R.id.legal_state_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            if(providerAccount.hasLegalInfo){
                                providerAccount.legalState()
                            } else {
                                providerAccount.state
                            }
                        }
                    )
                )
            }

            findViewById<CareEditText>(R.id.legal_zip_txt)!!.apply {
                setText(
                    Editable.Factory.getInstance().newEditable(
                        (account as ProviderAccount).let { providerAccount ->
                            if(providerAccount.hasLegalInfo){
                                providerAccount.legalZip()
                            } else {
                                providerAccount.zip
                            }
                        }
                    )
                )
            }

            // Uses the same date pattern as the main birth-date row. The value is legalDateOfBirth
            // when hasLegalInfo is set, otherwise dateOfBirth.
            findViewById<NavigationItem>(R.id.legal_date_of_birth)!!.apply {
                this.setValue(
                    DateUtil.formatDate(
                        (account as ProviderAccount).let { providerAccount ->
                            if (providerAccount.hasLegalInfo) {
                                providerAccount.legalDateOfBirth
                            } else {
                                providerAccount.dateOfBirth
                            }
                        }, "MM/dd/yyyy"
                    )
                )
                this.setArrowVisible(true)
            }

            findViewById<ImageView>(R.id.firstname_help_disc).setOnClickListener(
                SettingsRowClickListener(1, this@AccountActivity)
            )

            findViewById<ImageView>(R.id.addressLine1Edit_help_disc).setOnClickListener(
                SettingsRowClickListener(2, this@AccountActivity)
            )

            // Lets taps on the legal block show the under-review tooltip set up in onCreate.
            findViewById<RelativeLayout>(R.id.legalInfo_relativeLayout_listner).setOnClickListener(mLegalInfoListner)
        }
    }

    /**
     * The checks below are independent if statements rather than one chain, so a single result is
     * tested against every branch in turn.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            // Credit card added or updated
            requestCode == REQUEST_CREDIT_CARD -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Primary users reload unless the returned intent carries a profile_id of 0. A
                    // null intent also triggers the reload. Other users always get the type-1
                    // update.
                    when {
                        Session.singleton().isPrimaryUser -> {
                            if(intent == null || intent.getIntExtra("profile_id", 0) != 0){
                                // Handler() binds to the looper of the current thread, which here
                                // is the main thread. The update therefore runs after this
                                // callback returns.
                                Handler().post(DelayedUpdateRunnable(0, this))
                            } }
                        else -> {
                            Handler().post(DelayedUpdateRunnable(1, this))
                        }
                    }
                }
            }
        }

        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // The result is forwarded to the Facebook callback manager first so the access token
            // is current before it is read below.
            Facebook.singleton().callbackManager
                .onActivityResult(requestCode, resultCode, intent)

            val success = resultCode == Activity.RESULT_OK
            // The server login is attempted only when the result is RESULT_OK and a non-empty
            // token is present. `and` evaluates both sides.
            if (!TextUtils.isEmpty(Facebook.singleton().accessToken) and success) {
                val token = Facebook.singleton().accessToken
                val group = backgroundCareRequestGroup()
                val loginResult = MediatorLiveData<Any>()
                val source = viewModel.repository.loginFacebook(group, token)
                loginResult.addSource(source, FacebookTokenSource(loginResult))
                loginResult.observe(this, FacebookTokenObserver(this))
            }
        }

        // All three request constants hold the same value, so this test is true for that request
        // code combined with RESULT_EXIT_FLOW.
        if (requestCode == REQUEST_EMAIL_VERIFICATION && resultCode == RESULT_EXIT_FLOW || requestCode == REQUEST_PHONE_VERIFICATION && resultCode == RESULT_EXIT_FLOW ||
            requestCode == REQUEST_PREFERRED_NAME_FLOW && resultCode == RESULT_EXIT_FLOW ) {

            Handler().post(DelayedUpdateRunnable(2, this))
        }

        // Sends only the gender attribute, using the extra returned by SelectGenderActivity. The
        // !! on account throws if no account is loaded. A failure with an empty message posts
        // nothing.
        if(requestCode == REQUEST_CODE_GENDER_UPDATE_FLOW && resultCode == REQUEST_CODE_GENDER_UPDATE_FLOW_RESULT_OK){
            val accountModel = account!!
            val attributes = UpdatedAttributes()
            attributes.add(
                SelectGenderActivity.KEY_GENDER,
                intent?.getStringExtra(SelectGenderActivity.KEY_GENDER)
            )
            val group = defaultCareRequestGroup()

            viewModel.repository.updateAccount((accountModel), attributes, false, group)
                .also { result -> result.observe(this, object: Observer<SaveResponse> {
                    override fun onChanged(saveResponse: SaveResponse) {
                        if(saveResponse.status == Severity.OK) {
                            Handler().post(SaveSuccessRunnable(this@AccountActivity))
                        } else if(!TextUtils.isEmpty(saveResponse.message)) {
                            Handler().post(SaveErrorRunnable(this@AccountActivity, saveResponse))
                        }
                    }
                }) }
        }
    }

    /**
     * The order matters here. The layout must be set before any findViewById, and injection must
     * happen before the lazy viewModel is first touched. The legal-info listener is also assigned
     * before binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.account_activity)
        setTitle(R.string.activityTitle_accountSettings)
        setOnScreenLoadAmplitudeEvent("Account Viewed")

        injector.inject(this)

        // After a configuration change the account, refreshed flag and card are restored, so no
        // network load is needed.
        if (savedInstanceState != null) {
            account = savedInstanceState.getSerializable(ACCOUNT) as Account?
            refreshed = savedInstanceState.getBoolean(REFRESHED)
            creditCardProfile = savedInstanceState.getSerializable(CREDIT_CARD_PROFILE) as CreditCardProfile?
        }
        // A fresh launch reads edit mode from the launch intent, while a recreation uses the saved
        // value.
        isEditMode = if (savedInstanceState == null) {
            intent.getBooleanExtra(PARAM_IS_EDIT_MODE, false)
        } else {
            savedInstanceState.getBoolean(PARAM_IS_EDIT_MODE, false)
        }

        // Get the optional scroll position from the activity.
        scrollTarget = savedInstanceState?.getInt(PARAM_SCROLL_TARGET, -1)
            ?: intent.getIntExtra(PARAM_SCROLL_TARGET, -1)

        accountLiveData.observe(this, object: Observer<Account> {
            override fun onChanged(currentAccount: Account) {
                account = currentAccount
            }
        })
        profileLiveData.observe(this,  object: Observer<CreditCardProfile> {
            override fun onChanged(currentCreditCardProfile: CreditCardProfile) {
                creditCardProfile = currentCreditCardProfile
            }
        })

        // The tooltip appears only in edit mode for a provider account that is under review. The
        // cast throws for other Account types.
        mLegalInfoListner = View.OnClickListener { view ->
            account?.also {
                if (isEditMode && (it as ProviderAccount).isUnderReview) {
                    DateUtil.showTooltip(
                        resources.getString(R.string.legal_information_tooltip), 0,
                        resources.getString(R.string.legal_information_disc), 0, "Got it", null, this,false
                    )
                }
            }
        }

        // Without restored data a refreshing load is started. Otherwise the restored values are
        // bound directly, and the restored refreshed flag controls the menu.
        if (account == null) {
            loadAccount(true)
        } else {
            // Set all fields
            bindAccount()
            bindCreditCard()
        }

        findViewById<CustomTextView>(R.id.build_no)!!.apply {
            // Builds the label as app name, "Version", then the version name and build number
            // joined by a dot.
            text =
                (getString(R.string.care_app) + " " + "Version " + CareSDKApplication.singleton().versionName()
                        + "." +
                        CareSDKApplication.singleton().buildNumber())
        }

        // This block only ever hides the button. It stays as laid out for users who match none of
        // the blocked, pending-cancel, free-tier, downgraded, paused or deactivated conditions.
        // The click listener is attached in every case.
        findViewById<CustomTextView>(R.id.upgrade_premium)?.apply {
            if(Session.singleton().isBlocked) {
                visibility = View.GONE
            } else if(Session.singleton().isPendingCancel) {
                visibility = View.GONE
            } else if(Session.singleton().isFreeTier) {
                visibility = View.GONE
            } else if(Session.singleton().canEditAccount()) {
                if(Session.singleton().isDowngraded) {
                    visibility = View.GONE
                } else if(Session.singleton().isPaused){
                    visibility = View.GONE
                } else if(Session.singleton().isDeactivated) {
                    visibility = View.GONE
                } else if(Session.singleton().isFreeTier) {
                    visibility = View.GONE
                }
            }
            setOnClickListener(UpgradeButtonClickListener(this, this@AccountActivity))
        }

        //To focus on the top when loaded
        findViewById<LinearLayout>(R.id.legal_information_content).postDelayed({
            // Posting with no delay runs the focus request after the current layout work, so the
            // screen opens at its top section.
            findViewById<LinearLayout>(R.id.legal_information_content).requestFocus()
        }, 0)
    }

    /**
     * Reached when restartWithResult brings this activity to the front. A success flag requires
     * the "Account" and "account_changes" extras, and the non-null casts throw if either is
     * missing. Every other new intent shows an alert with its "message" extra, or an empty one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null && intent.getBooleanExtra("eBureau_success", false)) {
            val account: Account =
                intent.getSerializableExtra("Account") as Account
            val attributes: UpdatedAttributes =
                intent.getSerializableExtra("account_changes") as UpdatedAttributes
            val bundle: Bundle? = intent.getBundleExtra("eBureau_bundle")

            val group = backgroundCareRequestGroup()
            val result = viewModel.repository.updateAccountFromBureau(account, attributes, bundle, group)
            result.observe(this, object: Observer<SaveResponse> {
                override fun onChanged(saveResponse: SaveResponse) {
                    // On success the activity leaves edit mode, locks the fields and reloads,
                    // forcing a refresh when invalidate_account is set. The reload is skipped if a
                    // load is already in progress.
                    if (saveResponse.status === Severity.OK) {
                        val invalidate = intent.getBooleanExtra("invalidate_account", false)
                        isEditMode = false
                        setFieldsEnabled(false)
                        loadAccount(invalidate)
                    } else {
                        DateUtil.showAlert(resources.getString(R.string.account_upgrade_failed),
                            saveResponse.message, this@AccountActivity)
                    }
                }
            })
        } else {
            val errorMessage = intent?.getStringExtra("message") ?: ""
            DateUtil.showAlert("", errorMessage, this)
        }
    }

    /**
     * Menu taps are ignored while a load runs. Done gathers the form into AccountFormValues, works
     * out which attributes differ from account and routes the outcome through one MediatorLiveData
     * to SaveResultObserver. Edit switches the screen into edit mode. Every handled or unhandled
     * item returns true once ready.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isReady) {
            return false
        }
        val id = item.itemId
        if (id == R.id.action_done) {
            val newValues = AccountFormValues()
            newValues.firstName = findViewById<CareEditText>(R.id.first_name_txt)!!.text.toString()
            newValues.lastName = findViewById<CareEditText>(R.id.last_name_txt)!!.text.toString()

            if(Session.singleton().canEditAccount()) {
                // The middle name is collected only for accounts that can be edited. For other
                // accounts it stays unset and is never compared.
                newValues.middleName = findViewById<CareEditText>(R.id.middle_name_txt)!!.text.toString()
            }
            newValues.address = findViewById<CareEditText>(R.id.address_txt)!!.text.toString()
            newValues.addressLine2 = findViewById<CareEditText>(R.id.address_line_2_txt)!!.text.toString()
            newValues.city = findViewById<CareEditText>(R.id.city_txt)!!.text.toString()
            newValues.state = findViewById<CareEditText>(R.id.state_txt)!!.text.toString()
            newValues.zip = findViewById<CareEditText>(R.id.zip_txt)!!.text.toString()

            newValues.primaryPhone = findViewById<CareEditText>(R.id.primary_phn_txt)!!.text.toString()
            newValues.email = findViewById<CareEditText>(R.id.email_txt)!!.text.toString()
            newValues.confirmEmail = findViewById<CareEditText>(R.id.confirm_email_txt)!!.text.toString()
            newValues.isFbConnected = findViewById<CareToggleButton>(R.id.fb_toggle_button)!!.state
            newValues.showConnections = findViewById<CareToggleButton>(R.id.fb_show_connections_toggle_button)!!.state
            val dob: NavigationItem = findViewById(R.id.date_of_birth)!!
            // Reads back what bindAccount displayed, either a "MM/dd/yyyy" date or the "Enter"
            // placeholder.
            newValues.dateOfBirth = (dob.rightView as CustomTextView).text.toString()
            account?.also { account ->
                account.membershipStatus.also {
                    if(it != null) {
                        var temp = it.substring(0, 1)
                        temp = temp.toUpperCase()
                        temp += it.substring(1)
                        findViewById<NavigationItem>(R.id.member_status)!!.apply {
                            setValueStyled(
                                if (it == "freeTrialPremium") resources.getString(R.string.free_trial_premium) else temp,
                                R.style.NavigationItemText_Dark
                            )
                        }
                    }
                }
            }

            // Throws if Done is tapped without a loaded account.
            val accountModel = account!!
            val group = defaultCareRequestGroup()
            val attributes = UpdatedAttributes()

            // shouldSave becomes true when any attribute differs. isPhoneValid is true only when a
            // new, globally formatted phone differs from the stored one. shouldShowError marks an
            // emptied phone.
            var shouldSave = false
            var isPhoneValid = false
            var shouldShowError = false
            val emailValid: Boolean

            // Several sources can be attached to this one mediator in a single tap, for example an
            // email mismatch and a no-change result. Because it is only observed at the end, every
            // attached source delivers once that observer is added.
            val mediator = MediatorLiveData<SaveState>()
            var request: LiveData<SaveResponse>
            var goodResult: MutableLiveData<SaveState?>

            // A null effective first name stops the comparison entirely and reports through
            // EmptyNameSource with NoChanges, without calling the server.
            if(newValues.effectiveFirstName() == null) {
                goodResult = MutableLiveData()
                if (mediator.hasObservers()) {
                    mediator.removeObservers(this)
                }
                mediator.addSource(goodResult, EmptyNameSource(mediator))
                goodResult.value = NoChanges
            } else {
                // Each field is compared only when the stored value is non-null. For example, a
                // stored city of null with "Austin" typed sends nothing for city.
                if (accountModel.firstName != null && accountModel.firstName != newValues.effectiveFirstName()) {
                    attributes.add("firstName", newValues.effectiveFirstName())
                    shouldSave = true
                }

                if (accountModel.lastName != null && accountModel.lastName != newValues.lastName) {
                    attributes.add("lastName", newValues.lastName)
                    shouldSave = true
                }

                if (Session.singleton().canEditAccount()) {
                    if (accountModel.middleName != null && accountModel.middleName != newValues.middleName) {
                        attributes.add("middleName", newValues.middleName)
                        shouldSave = true
                    }
                }

                if (accountModel.address != null && accountModel.address != newValues.address) {
                    // The server key is "addressLine1" even though the model field is address.
                    attributes.add("addressLine1", newValues.address)
                    shouldSave = true
                }

                if (accountModel.addressLine2 != null && accountModel.addressLine2 != newValues.addressLine2) {
                    attributes.add("addressLine2", newValues.addressLine2)
                    shouldSave = true
                }
                if (accountModel.city != null && accountModel.city != newValues.city) {
                    attributes.add("city", newValues.city)
                    shouldSave = true
                }
                if (accountModel.state != null && accountModel.state != newValues.state) {
                    attributes.add("state", newValues.state)
                    shouldSave = true
                }
                if (accountModel.zip != null && accountModel.zip != newValues.zip) {
                    attributes.add("zip", newValues.zip)
                    shouldSave = true
                }

                // Three cases apply. With stored "a@x" and both new fields "a@x", nothing is sent.
                // With new "b@x" and confirm "c@x", a mismatch is reported. With both "b@x", the
                // email attribute is sent. With no stored email and both fields "b@x", the third
                // case applies too.
                if ((accountModel.email == null || accountModel.email == newValues.effectiveEmail()) &&
                    accountModel.email == newValues.confirmEmail) {
                    emailValid = true
                } else if (newValues.effectiveEmail() != newValues.confirmEmail) {
                    goodResult = MutableLiveData()
                    if (mediator.hasObservers()) {
                        mediator.removeObservers(this)
                    }
                    mediator.addSource(goodResult, EmailMismatchSource(mediator))
                    goodResult.value = EmailMismatch
                    emailValid = false
                } else {
                    attributes.add("email", newValues.effectiveEmail())
                    shouldSave = true
                    emailValid = true
                }

                newValues.primaryPhone.also { phone ->
                    if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
                        if (accountModel.primaryPhone == phone) {
                            isPhoneValid = false
                        } else {
                            attributes.add("primaryPhone", phone)
                            shouldSave = true
                            isPhoneValid = true
                        }
                    } else if (phone.isEmpty()) {
                        // Phone is required

                        goodResult = MutableLiveData()
                        if (mediator.hasObservers()) {
                            mediator.removeObservers(this)
                        }
                        mediator.addSource(goodResult, PhoneRequiredSource(mediator))
                        goodResult.value = PhoneRequired
                        shouldShowError = true
                        isPhoneValid = false
                    } else {
                        isPhoneValid = false
                    }
                }

                if (accountModel.isFacebookConnected != newValues.isFbConnected) {
                    // Booleans are sent as the strings "true" or "false".
                    attributes.add("isFacebookConnected", newValues.isFbConnected.toString())
                    shouldSave = true
                }

                if (accountModel.showConnections != newValues.showConnections) {
                    attributes.add("showConnections", newValues.showConnections.toString())
                    shouldSave = true
                }

                // Only primary users can change the birth date. With a stored date the parsed text
                // must differ from it. With none, any text that parses counts as a change, and the
                // raw "MM/dd/yyyy" text is what gets sent.
                if (Session.singleton().isPrimaryUser) {
                    val dateOfBirth = accountModel.dateOfBirth
                    if (if (dateOfBirth != null) {
                            dateOfBirth.compareTo(DateUtil.parseDate(newValues.dateOfBirthText, "MM/dd/yyyy")) != 0
                        } else {
                            DateUtil.parseDate(newValues.dateOfBirthText, "MM/dd/yyyy") != null
                        }
                    ) {
                        attributes.add("dateOfBirth", newValues.dateOfBirthText)
                        shouldSave = true
                    }
                }

                // The request goes out whenever any attribute changed. An email mismatch or a
                // PhoneRequired source attached earlier does not prevent it.
                if (shouldSave) {
                    request = viewModel.repository.updateAccount(accountModel,attributes,true, group)
                    if (mediator.hasObservers()) {
                        mediator.removeObservers(this)
                    }
                    mediator.addSource(
                        request,
                        SaveAccountSource(mediator, isPhoneValid, attributes)
                    )
                } else {
                    goodResult = MutableLiveData()
                    if (mediator.hasObservers()) {
                        mediator.removeObservers(this)
                    }
                    mediator.addSource(goodResult, NoChangeSource(mediator))
                    // SaveOutcome(false) means nothing changed and nothing went wrong.
                    // SaveOutcome(true) is used when the phone was emptied or the email pair
                    // mismatched. For example, clearing only the phone yields PhoneRequired and
                    // SaveOutcome(true).
                    goodResult.value = if (!shouldShowError && emailValid) SaveOutcome(false) else SaveOutcome(
                            true
                        )
                }
            }

            // Attaching the observer makes the mediator active, and only then do the sources
            // queued above deliver their values.
            mediator.observe(this, SaveResultObserver(this))
        } else if (id == R.id.action_edit) {
            // With no loaded account, the tap is consumed without entering edit mode. For a
            // provider account whose isUnderReview is false, a tooltip is shown and the method
            // returns before edit mode is entered.
            if(Session.singleton().canEditAccount()) {
                val currentAccount = account ?: return true
                if((currentAccount as ProviderAccount).isUnderReview.not()) {
                    DateUtil.showTooltipWithButton(
                        resources.getString(R.string.underreview_tooltip),
                        resources.getString(R.string.underreview_disc), "Got it", null, this
                    )
                    return true
                }
                //To focus on the top when loaded
                Handler().postDelayed({
                    findViewById<RelativeLayout>(R.id.legalInfo_relativeLayout_listner).requestFocus()
                }, 0)
            }
            // Accounts that cannot be edited skip the checks above and come straight here. The
            // menu is invalidated so Done replaces Edit.
            isEditMode = true
            setFieldsEnabled(true)
            invalidateOptionsMenu()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Resets the Facebook toggle to the stored value, or off when no account exists, so
        // unsaved toggle taps are dropped on every resume.
        findViewById<CareToggleButton>(R.id.fb_toggle_button)!!.setState(account?.isFacebookConnected ?: false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        val inflater = menuInflater
        inflater.inflate(R.menu.account_activity, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Edit shows in read mode and Done in edit mode. Both stay hidden until a load or restore
        // has set refreshed.
        menu?.findItem(R.id.action_edit)?.also {
            it.isVisible = !isEditMode
            if (!refreshed) { it.isVisible = false }
        }
        menu?.findItem(R.id.action_done)?.also {
            it.isVisible = isEditMode
            if (!refreshed) { it.isVisible = false } }
        return true
    }

    /**
     * The scroll target is saved so a pending scroll survives recreation. The card is written only
     * when present, so a restore without it reads back null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(ACCOUNT, account)
        outState.putBoolean(REFRESHED, refreshed)
        outState.putBoolean(PARAM_IS_EDIT_MODE, isEditMode)
        outState.putInt(PARAM_SCROLL_TARGET, scrollTarget)
        creditCardProfile?.also { outState.putSerializable(CREDIT_CARD_PROFILE, creditCardProfile)}
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Started in onStart so keyboard handling on the scroll view is active whenever the screen
        // is visible.
        startObservingKeyboard(R.id.scroll_view)
    }

    companion object {
        const val PARAM_IS_EDIT_MODE = "is_edit_mode"
        const val PARAM_SCROLL_TARGET = "account_scroll_position"

        private const val ACCOUNT = "Account"
        private const val REFRESHED = "Refreshed"
        /**
         * Request and result codes for the gender flow, matched together in onActivityResult.
         */
        const val REQUEST_CODE_GENDER_UPDATE_FLOW = 1234
        const val REQUEST_CODE_GENDER_UPDATE_FLOW_RESULT_OK = 1237
        private const val CREDIT_CARD_PROFILE = "CreditCardProfile"
        /**
         * REQUEST_CREDIT_CARD and RESULT_EXIT_FLOW share one value. The three verification request
         * codes share another, which is why onActivityResult treats them alike.
         */
        private const val REQUEST_CREDIT_CARD = 100
        private const val REQUEST_EMAIL_VERIFICATION = 4000
        private const val RESULT_EXIT_FLOW = 100
        private const val REQUEST_PHONE_VERIFICATION = 4000
        private const val REQUEST_PREFERRED_NAME_FLOW = 4000

        /**
         * Starts the screen for a result. scrollTarget is -1 for no scroll or one of the
         * AccountScreenTarget values, which are consumed after the first load.
         */
        fun launch(
            fromActivity: Activity,
            isEditMode: Boolean,
            scrollTarget: Int,
            requestCode: Int
        ) {
            val intent = Intent(fromActivity, AccountActivity::class.java)
            intent.putExtra(PARAM_IS_EDIT_MODE, isEditMode)
            intent.putExtra(PARAM_SCROLL_TARGET, scrollTarget)
            fromActivity.startActivityForResult(intent, requestCode)
        }

        /**
         * Fetches the account with the default request group through DefaultGroupSource.
         * DefaultGroupObserver receives the result together with the account passed in.
         */
        @JvmStatic
        fun observeDefaultGroup(
            activity: AccountActivity,
            account: Account
        ) {
            val defaultGroupResult = activity.viewModel
            val group = activity.defaultCareRequestGroup()
            val success = MediatorLiveData<Any>()
            success.addSource(
                defaultGroupResult.repository.fetchAccount(group),
                DefaultGroupSource(success)
            )
            success.observe(activity, DefaultGroupObserver(activity, account))
        }


        /**
         * Called by the zip watcher each time the field reaches five characters. Each call builds
         * its own mediator and observer on the background group, so several lookups can run at
         * once.
         */
        @JvmStatic
        fun observeZipLookup(
            activity: AccountActivity,
            zip: String
        ) {
            val zipLookupResult = activity.viewModel
            val group = activity.backgroundCareRequestGroup()
            val data = MediatorLiveData<Any?>()
            data.addSource(
                zipLookupResult.repository.lookupZip(group, zip),
                ZipLookupSource(data)
            )
            data.observe(activity, ZipLookupObserver(activity))
        }


        /**
         * Returns null outside edit mode, so the birth date can only be picked while editing.
         * Otherwise it builds a year, month and day barrel dialog seeded with the current birth
         * date, or with a fixed default when none is set.
         */
        @JvmStatic
        fun createBirthdayDialog(
            activity: AccountActivity,
            dob: NavigationItem
        ): BarrelSelectorDialog? {
            return if (!activity.isEditMode) {
                null
            } else {
                val builder = BarrelSelectorDialog.Builder()
                builder.style = BarrelSelectorDialog.Builder.Style.NAVIGATION
                builder.title = "Birthday"
                builder.doneText = "Done"
                builder.firstColumn = "year"
                builder.secondColumn = "month"
                builder.thirdColumn = "day"
                builder.mode = BarrelSelectorDialog.Builder.Mode.CALENDAR_MODE
                val value = BarrelSelectorDialog.Value()

                if (activity.account?.dateOfBirth != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = activity.account?.dateOfBirth!!
                    value.year = calendar[Calendar.YEAR].toString()
                    // Calendar.MONTH is zero-based, hence the +1. A March date has MONTH 2 and
                    // becomes "03", and day 5 becomes "05".
                    value.month = String.format("%02d", calendar[Calendar.MONTH] + 1)
                    value.day = String.format("%02d", calendar[Calendar.DAY_OF_MONTH])
                } else {
                    value.year = "1973"
                    value.month = "06"
                    value.day = "02"
                }
                builder.values.add(value)
                // The done and cancel streams are observed with the activity as owner, so their
                // observers stop when the activity is destroyed.
                val newDialog = BarrelSelectorDialog.create(activity, activity, builder)!!
                newDialog.doneLiveData.observe(activity, DobDoneObserver(activity))
                newDialog.cancelLiveData.observe(activity, DobCancelObserver(activity, newDialog))
                newDialog.navigation = activity.navigate(dob)
                newDialog
            }
        }

        /**
         * Shows a list of SDK state names, trimmed of surrounding spaces, with the current field
         * text preselected. If the field is missing, the preselection becomes the string "null".
         */
        @JvmStatic
        fun showStatePicker(activity: AccountActivity) {
            val resId = DateUtil.resourceIdOf("states", SdkR.array::class.java)
            val stateArray = activity.resources.getStringArray(resId)

            val stateView = activity.findViewById<CareEditText>(R.id.state_txt)
            val selected = stateView?.text.toString()

            val items = ArrayList<String>(stateArray.size)
            for (s in stateArray)
                items.add(s.trim())

            DateUtil.showListDialog("state", items, selected, activity, StatePickedCallback(activity))
        }

        /**
         * Relaunches this activity with REORDER_TO_FRONT so an existing instance is brought
         * forward and receives the result in onNewIntent. The extra keys set here must match those
         * read there.
         */
        @JvmStatic
        fun restartWithResult(activity: AccountActivity, result: EBureauResult) {
            val context = activity.applicationContext as CareSDKApplication
            val intent = Intent(context.careContext, AccountActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            when (result) {
                is EBureauFailure -> {
                    intent.putExtra("eBureau_success", false)
                    intent.putExtra("message", result.message)
                }
                is EBureauSuccess -> {
                    intent.putExtra("eBureau_success", true)
                    intent.putExtra("invalidate_account", result.invalidateAccount)
                    intent.putExtra("Account", result.account)
                    intent.putExtra("account_changes", result.accountChanges)
                    intent.putExtra("eBureau_bundle", result.bundle)
                }
            }
            activity.startActivity(intent)
        }

        /**
         * Observes the repository's account stream through AccountSource. AccountRefreshObserver
         * receives each value together with the account passed in.
         */
        @JvmStatic
        fun observeAccountRefresh(
            activity: AccountActivity,
            account: Account?
        ) {
            val accountRefreshViewModel = activity.viewModel
            val accountLiveData = MediatorLiveData<Any>()
            val source = accountRefreshViewModel.repository.observeAccount(activity)
            accountLiveData.addSource(source, AccountSource(accountLiveData))
            accountLiveData.observe(activity, AccountRefreshObserver(activity, account))
        }

        /**
         * Scroll targets matched in loadAccount's switch. They must differ from -1, which means no
         * scroll.
         */
        class AccountScreenTarget {
            companion object {
                const val LEGAL_INFO = 101
                const val CONTACT_INFO = 102
            }
        }

        /**
         * Increments an integer preference, writing 1 when the key is absent. For example, a
         * stored 3 becomes 4. apply() writes asynchronously.
         */
        @JvmStatic
        fun incrementPreferenceCount(
            activity: AccountActivity,
            key: String
        ) {
            val app = CareSDKApplication.singleton()
            val sharedPreferences = app.sharedPreferences()
            val editor: SharedPreferences.Editor
            if (sharedPreferences.contains(key)) {
                val count = sharedPreferences.getInt(key, 0)
                editor = sharedPreferences.edit().putInt(key, count + 1)
            } else {
                editor = sharedPreferences.edit().putInt(key, 1)
            }
            editor.apply()
        }
    }
}
