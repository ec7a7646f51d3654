/*
 * Shows and edits the signed-in member's account settings on top of BaseAccountActivity, which
 * supplies the account, credit card, scroll target and birthday-edit flag that these overrides
 * read. onCreate inflates the binding and wires the upgrade and phone-help controls.
 * populateAccountFields copies the account into the form and attaches the click handlers, and
 * setFieldsEnabled switches the form between viewing and editing. saveAccountChanges reads the
 * form back into a ProfileUpdate for the base class. Results from other screens (gender, payment
 * card, verification) update the account and then call populateAccountFields again, so that method
 * runs more than once per screen and rebinds its listeners each time.
 */
package com.drarivia.member.view.account

import analytics.ActionClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import app.AppComponent
import app.resources.ColorIds
import app.resources.StringResources as ServiceStringIds
import attributes.AttributeMap
import com.drarivia.patternlib.BarrelMode
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.BarrelSelectorParams
import com.drarivia.patternlib.BarrelStyle
import com.drarivia.patternlib.PatternLibColors as ColorRes
import com.drarivia.patternlib.CustomTextView
import c9.RecordingTimer as DimenRes
import com.drarivia.patternlib.Divider
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.StyleResources as StyleRes
import com.drarivia.sdk.caremodules.CareAccount
import com.drarivia.sdk.caremodules.ProviderAccount
import com.drarivia.sdk.caremodules.UserSession
import databinding.AccountActivityBinding
import dates.formatDate
import injection.AccountComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import member.LayoutIds
import member.StringIds
import member.ViewIds
import navviews.LeadsDetailsDialog
import app.ui.resources.ViewIds as PaymentViewIds
import profile.ProfileUpdate
import repository.DefaultAccountRepository
import service.AccountApi
import service.AccountDataSource
import settings.AccountIntents
import settings.BaseAccountActivity
import tracing.RequestTraceLifecycleManager
import no.ImageLoader
import listeners.BillingZipWatcher

class RainyDayAccountActivity : BaseAccountActivity() {
    /**
     * Assigned in onCreate; every override reads it, so any of them reached before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountActivityBinding

    /**
     * Called when loading state changes
     *
     * @param isLoading true when loading started and false when finished
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        // The info container is hidden only when loading ends; starting a load leaves its
        // visibility unchanged.
        if (!isLoading) binding.infoContainer.visibility = View.GONE

        // Stops the screen trace that onCreate starts under the same name, on every loading change
        // whether it starts or ends; onDestroy stops it again.
        RequestTraceLifecycleManager.stopTrace("RainyDayAccountActivity")
    }

    /**
     * Sets various views to enabled or disabled.
     *
     * @param enabled Indicates whether fields should be enabled or not.
     */
    override fun setFieldsEnabled(
        enabled: Boolean
    ) {
        // For providers, entering edit mode also clicks the legal information section. The click
        // is posted with no delay, so it runs after this method returns and the fields below have
        // already been enabled.
        if (enabled && (UserSession.getInstance() as UserSession).isProvider()) {
            Handler().postDelayed(
                {
                    binding.legalInformationContent.performClick()
                }, 0
            )
        }
        binding.firstNameTxt.isEnabled = enabled
        // Last name can be edited only by seekers in edit mode; for providers it stays disabled
        // even while the other fields are enabled.
        val enableFields = (UserSession.getInstance() as UserSession).isSeeker() && enabled
        binding.lastNameTxt.isEnabled = enableFields
        binding.addressTxt.isEnabled = enabled
        binding.addressLine2Txt.isEnabled = enabled
        binding.cityTxt.isEnabled = enabled
        binding.stateTxt.isEnabled = enabled
        binding.zipTxt.isEnabled = enabled
        binding.primaryPhnTxt.isEnabled = enabled
        binding.emailTxt.isEnabled = enabled
        binding.middleNameTxt.isEnabled = enabled

        // Editing shows the phone field, its help icon and the confirm-email field even when the
        // account has no phone.
        if (enabled) {
            binding.primaryPhnTxt.visibility = View.VISIBLE
            binding.phoneHelpImage.visibility = View.VISIBLE
            binding.confirmEmailTxt.visibility = View.VISIBLE
            binding.confirmEmailTxt.isEnabled = enabled
        } else {
            // Leaving edit mode throws away any typed phone number and restores the account's
            // value; the field is hidden when that value is null or empty.
            val previousPhoneNumber = account?.phone
            binding.phoneHelpImage.visibility = GONE
            binding.primaryPhnTxt.let {
                it.text = Editable.Factory.getInstance().newEditable(previousPhoneNumber)
                it.visibility = if (TextUtils.isEmpty(previousPhoneNumber)) GONE else VISIBLE
            }
            binding.confirmEmailTxt.let {
                it.visibility = View.GONE
                it.isEnabled = enabled
            }
        }
    }

    /**
     * Refreshes the credit card navigation item.
     */
    override fun refreshPaymentCard() {
        // Inflates a fresh title/subtitle/divider view set on every call, so each refresh replaces
        // the left view instead of reusing the old one.
        val creditCardNavigationItemViews = LeadsDetailsDialog.inflate(layoutInflater)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The left view is attached only when a card exists or the user is a seeker; for a
        // provider without a card the item keeps its previous left view.
        if (creditCard != null || (UserSession.getInstance() as UserSession).isSeeker()) {
            val creditCardNavigationItem = creditCardNavigationItemViews.root
            binding.lblAddCreditCard.setLeftView(creditCardNavigationItem)
        }
        (creditCardNavigationItemViews.title as CustomTextView).let { textView ->
            val card = creditCard
            if (card != null) {
                // Shows the card type and last four digits separated by a space, for example type
                // X with digits 4242 gives "X 4242".
                textView.text = "${card.type} ${card.lastFourDigits}"
                textView.setTextColor(ContextCompat.getColor(this, ColorIds.black))

                // Set only when a card is present; this method never clears it when the card is
                // gone.
                mIsHavingCreditCard = true
            } else if ((UserSession.getInstance() as UserSession).isSeeker()) {
                textView.text = getString(StringIds.credit_card_add)
                textView.setTextColor(ContextCompat.getColor(this,
                    ColorRes.navigation_item_text_color))
            }
        }
        (creditCardNavigationItemViews.subtitle as CustomTextView?)?.let { v ->
            if (creditCard != null) {
                // The subtitle is shown with a card and hidden for a seeker without one; a
                // provider without a card leaves it as inflated.
                v.visibility = View.VISIBLE
            } else if ((UserSession.getInstance() as UserSession).isSeeker()) {
                v.visibility = View.GONE
            }
        }
    }

    /**
     * Scrolls to the section requested by the scroll target and clears the request.
     */
    override fun scrollToRequestedSection() {
        // Value 101 scrolls to the bottom of the mailing address header and 102 to the bottom of
        // the contact header. Either way scrollTarget is reset to -1 so the scroll happens once;
        // any other value leaves scrollTarget unchanged.
        when (scrollTarget) {
            101 -> {
                getScrollView().smoothScrollTo(0, binding.mailingAddressCtv.bottom)
                scrollTarget = -1
            }
            102 -> {
                getScrollView().smoothScrollTo(0, binding.contactHeaderCtv.bottom)
                scrollTarget = -1
            }
        }
    }

    /**
     * Fills the account fields from the current account.
     */
    override fun populateAccountFields() {
        // Inflates the gender item's left view with no parent; the method needs both the info and
        // label text views inside it and throws below if either is missing.
        val leftView = layoutInflater.inflate(LayoutIds.gender_navigation_item_left_view, null, false)
        // Holds the ID being looked up, so the exception message at the end names whichever of the
        // two views was not found.
        var missingViewId = ViewIds.gender_info
        val txt_gender_info = ImageLoader.findChildViewById(missingViewId, leftView) as CustomTextView?
        if (null != txt_gender_info) {
            missingViewId = ViewIds.gender_label
            val txt_gender_label = ImageLoader.findChildViewById(missingViewId, leftView) as CustomTextView?
            if (null != txt_gender_label) {
                val relative_item_container = leftView as RelativeLayout
                // An empty value or the literal text "null" in any case counts as no gender: the
                // label is hidden and the info text shows the "Gender" prompt.
                if (TextUtils.isEmpty(account?.gender) || (account?.gender).equals("null",
                        ignoreCase = true)) {
                    txt_gender_label.setVisibility(View.GONE)
                    txt_gender_info.text = "Gender"
                } else {
                    txt_gender_label.setVisibility(View.VISIBLE)
                    // Only "m", in any case, gives "Male"; every other non-empty value, for
                    // example "F" or "x", shows "Female".
                    txt_gender_info.text = if ((account?.gender).equals("m",
                            ignoreCase = true)) "Male" else "Female"
                }

                // Tapping the gender item opens the picker; its result comes back through
                // onActivityResult with request code 1234.
                val genderNavClickListener = View.OnClickListener {
                    barrelCalender(binding.gender)
                }
                binding.gender.setOnClickListener(genderNavClickListener)
                binding.gender.showChevron(true)
                binding.gender.setLeftView(relative_item_container)
                // Only seekers see and edit the birthday row. Providers get the video-call toggle
                // instead and show their birth date in the legal section.
                if ((UserSession.getInstance() as UserSession).isSeeker()) {
                    binding.dateOfBirth.visibility = View.VISIBLE
                    if (account?.birthDate != null) {
                        // Shown as MM/dd/yyyy; saveAccountChanges reads this text back as the
                        // birthday value.
                        binding.dateOfBirth.setRightText(0, (account?.birthDate).formatDate("MM/dd/yyyy"))
                    } else {
                        // This placeholder text is mapped back to an empty birthday in
                        // saveAccountChanges, so it must match the string checked there.
                        binding.dateOfBirth.setRightText(0, "Enter")
                    }
                    // Black text means the birthday can be edited, gray means it cannot;
                    // showBirthdayPicker checks the same canEditBirthday flag and does nothing
                    // when it is false.
                    if (canEditBirthday) {
                        (binding.dateOfBirth.rightView as CustomTextView).let { tv ->
                            tv.setTextColor(ContextCompat.getColor(this, ColorIds.black))
                        }
                    } else {
                        (binding.dateOfBirth.rightView as CustomTextView).let { tv ->
                            tv.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    ColorRes.gray_shade_1
                                )
                            )
                        }
                    }
                    // Making the row focusable lets keyboard focus land on it. The focus listener
                    // below then opens the picker and clears focus, so focusing the row again
                    // reopens it.
                    binding.dateOfBirth.isFocusable = true
                    binding.dateOfBirth.isFocusableInTouchMode = true
                    binding.dateOfBirth.isClickable = true
                    // Tags the row as a picker-type input under the keyboard_type key; the string
                    // "BARREL" is the value stored.
                    binding.dateOfBirth.setTag(PaymentViewIds.keyboard_type, "BARREL")
                    binding.dateOfBirth.setOnClickListener { view ->
                        if (view.isClickable) showBirthdayPicker(binding.dateOfBirth)
                    }
                    binding.dateOfBirth.setOnFocusChangeListener({ v: View, hasFocus: Boolean ->
                        if (hasFocus) {
                            showBirthdayPicker(
                                binding.dateOfBirth
                            )
                            binding.dateOfBirth.clearFocus()
                        }
                    })
                    binding.dateOfBirth.showChevron(true)
                    // The video-call toggle is hidden for seekers and shown for everyone else.
                    binding.videoCallToggleButton.visibility = View.GONE
                } else {
                    binding.videoCallToggleButton.visibility = View.VISIBLE
                }
                binding.parentLayout.visibility = View.VISIBLE
                // Everything inside runs only when an account is loaded; with no account the view
                // branches above still run and the method returns without filling any field.
                account?.let { currentAccount ->
                    binding.firstNameTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.firstName)
                    binding.lastNameTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.lastName)
                    binding.addressTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.address)
                    binding.addressLine2Txt.text = Editable.Factory.getInstance().newEditable(currentAccount.addressLine2)
                    binding.cityTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.city)
                    binding.stateTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.state)
                    binding.zipTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.zip)
                    val previousPhoneNumber = currentAccount.phone
                    // The phone field stays hidden when the account has no phone, matching what
                    // setFieldsEnabled does when leaving edit mode.
                    binding.primaryPhnTxt.let {
                        it.setText(
                            Editable.Factory.getInstance()
                                .newEditable(previousPhoneNumber))
                        it.visibility = if (TextUtils.isEmpty(previousPhoneNumber)) GONE else VISIBLE
                    }
                    binding.emailTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.email)
                    // Pre-filled with the same email so an unchanged email already matches its
                    // confirmation.
                    binding.confirmEmailTxt.text = Editable.Factory.getInstance().newEditable(currentAccount.email)
                    binding.fbToggleButton.setState(currentAccount.facebookConnected)
                    // The toggle writes straight into the loaded account object; nothing is sent
                    // until a save. onResume resets the toggle from this same field.
                    binding.fbToggleButton.setOnClickListener {
                        currentAccount.facebookConnected = binding.fbToggleButton.state
                    }
                    if ((UserSession.getInstance() as UserSession).isProvider()) {
                        // Cast to ProviderAccount on the assumption that a provider session always
                        // has a provider account; a different type throws ClassCastException here.
                        val providerAccount = currentAccount as ProviderAccount
                        binding.videoCallToggleButton.setState(providerAccount.videoCallEnabled)
                        binding.videoCallToggleButton.setOnClickListener(
                            View.OnClickListener {
                                providerAccount.videoCallEnabled = binding.videoCallToggleButton.state
                            })
                    }
                    val membershipStatus = currentAccount.membershipStatus
                    if (membershipStatus != null) {
                        // Capitalises the first character, for example "premium" gives "Premium".
                        // The "freeTrialPremium" value is replaced by its string resource instead.
                        var stringMembershipStatus =
                            membershipStatus
                                .substring(0,
                                    1).uppercase(Locale.getDefault()) + membershipStatus
                                .substring(1)
                        if (membershipStatus == "freeTrialPremium") {
                            stringMembershipStatus = resources
                                .getString(StringIds.free_trial_premium)
                        }
                        binding.memberStatus.setRightText(StyleRes.NavigationItemText_Dark, stringMembershipStatus)
                    }
                    // When membership options are hidden the change/downgrade link is hidden;
                    // otherwise it is shown only for premium accounts, and other accounts leave it
                    // as laid out.
                    if ((UserSession.getInstance() as UserSession).hidesMembershipOptions()) {
                        binding.changeDowngrade.visibility = View.GONE
                    } else {
                        // Matches a "premium" status in any case, or an account flagged premium,
                        // and hides the upgrade button that onCreate may have shown.
                        if (membershipStatus.equals("premium", ignoreCase = true) || currentAccount.isPremium) {
                            binding.upgradePremium.clearAnimation()
                            binding.upgradePremium.visibility = GONE
                            // Providers open the member-status change URL; seekers get the
                            // manage-subscription label and URL. The chosen URL is captured when
                            // the listener is created.
                            var url = Uri.parse(getString(StringIds.member_status_change_url))
                            val isSeeker = (UserSession.getInstance() as UserSession).isSeeker()
                            binding.changeDowngrade.visibility = View.VISIBLE
                            if (isSeeker) {
                                binding.changeDowngrade.text = getString(StringIds.manage_subscription)
                                url = Uri.parse(getString(StringIds.manage_subscription_url))
                            }
                            binding.changeDowngrade.setOnClickListener(
                                View.OnClickListener {
                                    startActivity(Intent(Intent.ACTION_VIEW, url))
                                })
                        }
                    }
                    binding.stateTxt.setOnClickListener {
                        showStatePicker()
                    }
                    // Seekers get the credit card item, which opens the card screen; the card
                    // summary itself is drawn by refreshPaymentCard.
                    if ((UserSession.getInstance() as UserSession).isSeeker()) {
                        val creditCardNavigationItem = binding.lblAddCreditCard
                        creditCardNavigationItem.visibility = View.VISIBLE

                        creditCardNavigationItem.setOnClickListener(View.OnClickListener {
                            openCreditCardScreen()
                        })
                    } else {
                        // Providers get an online-payments item built from a freshly inflated
                        // title, subtitle and divider set.
                        val acceptCardPaymentNavigationItemViews =
                            LeadsDetailsDialog
                                .inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                                        LayoutInflater)
                        val providerAccount = currentAccount as ProviderAccount
                        (acceptCardPaymentNavigationItemViews.subtitle as CustomTextView).let { v ->
                            v.text = getString(ServiceStringIds.debit_card_caps_hint)
                            // Subtitle: hidden when online payments are off. When they are on, it
                            // reads "Reactivate Online Payments" if deactivated, and otherwise
                            // shows the debit card hint. The deactivated flag is checked only
                            // after the not-enabled case, so it matters only when payments are
                            // enabled.
                            if (!providerAccount.onlinePaymentsEnabled) {
                                v.visibility = View.GONE
                            } else if (providerAccount.onlinePaymentsDeactivated) {
                                v.visibility = View.VISIBLE
                                v.text = "Reactivate Online Payments"
                            } else if (providerAccount.onlinePaymentsEnabled) {
                                v.visibility = View.VISIBLE
                            }
                        }

                        (acceptCardPaymentNavigationItemViews.title as CustomTextView).let { textView ->
                            if (!providerAccount.onlinePaymentsEnabled) {
                                textView.text = "Accept online payments"
                                textView.setTextColor(ContextCompat.getColor(this, ColorIds.black))
                            } else if (providerAccount.onlinePaymentsDeactivated || providerAccount.onlinePaymentsEnabled) {
                                textView.text = providerAccount.onlinePaymentsStatus
                                textView.setTextColor(ContextCompat.getColor(this, ColorIds.black))
                            }
                        }
                        binding.lblAddCreditCardAndPersonalInfo.let { nav ->
                            nav.visibility = View.VISIBLE
                            // The first and last terms together cover both values of
                            // onlinePaymentsEnabled, so the provider's left view is always
                            // attached.
                            if (!providerAccount.onlinePaymentsEnabled || providerAccount.onlinePaymentsDeactivated || providerAccount.onlinePaymentsEnabled) {
                                nav.setLeftView(acceptCardPaymentNavigationItemViews.root)
                            }
                            nav.setOnClickListener(View.OnClickListener {
                                openOnlinePaymentsSignup()
                            })
                        }
                        (acceptCardPaymentNavigationItemViews.divider as Divider).let { v ->
                            if (providerAccount.onlinePaymentsDeactivated || providerAccount.onlinePaymentsEnabled) {
                                // Insets the divider on both sides by the navigation item padding,
                                // converted from the pixel dimension to an int, whenever payments
                                // are enabled or deactivated.
                                v.left = v.resources.getDimension(DimenRes.navigation_item_padding).toInt()
                                v.right = v.resources.getDimension(DimenRes.navigation_item_padding).toInt()
                            }
                        }
                    }
                    binding.lblPrivacyPolicy.setOnClickListener(
                        View.OnClickListener {
                            openPrivacyPolicy()
                        })
                    binding.lblTermsOfUse.setOnClickListener {
                        openTermsOfUse()
                    }
                    // Parses a fixed timestamp with the default locale and time zone. The
                    // California privacy link appears only when the current time is past it and
                    // the account state is "CA" in any case.
                    val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                        .parse("2020-01-01T00:00")
                        .time
                    if ((System.currentTimeMillis() > time) && (account?.state).equals("CA", ignoreCase = true)) {
                        binding.californiaDataPrivacy.visibility = View.VISIBLE
                        binding.californiaDataPrivacy.setOnClickListener {
                            openCaliforniaPrivacy()
                        }
                    }
                    // A new watcher is added on every call to this method, so repeated calls leave
                    // several watchers on the zip field; the 15 is passed through as given.
                    binding.zipTxt.addTextChangedListener(BillingZipWatcher(this, 15))
                    // Providers get a middle name field and the legal information section. Blank
                    // or literal "null" middle names show as empty text.
                    if ((UserSession.getInstance() as UserSession).isProvider()) {
                        binding.legalInformationContent.visibility = VISIBLE
                        binding.middleNameTxt.visibility = VISIBLE
                        binding.middleNameTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).middleName.isNullOrBlank() ||
                                (account as ProviderAccount).middleName.equals("null", ignoreCase = true))
                                "" else
                                (account as ProviderAccount).middleName)
                        binding.legalInfoHeader.visibility = View.VISIBLE
                        binding.legalFirstAndLastName.visibility = View.VISIBLE
                        binding.legalMiddleNameTxt.visibility = View.VISIBLE
                        binding.legalAddressTxt.visibility = View.VISIBLE
                        binding.legalAddressLine2Txt.visibility = View.VISIBLE
                        binding.legalCityTxt.visibility = View.VISIBLE
                        binding.legalStateAndZipLayout.visibility = View.VISIBLE
                        binding.legalDateOfBirth.visibility = View.VISIBLE
                        binding.firstnameEmptyView.visibility = View.VISIBLE
                        binding.firstnameHelpDisc.visibility = View.VISIBLE
                        binding.addressLine1EmptyView.visibility = View.VISIBLE
                        binding.addressLine1EditHelpDisc.visibility = View.VISIBLE
                        binding.mailingAddressCtv.text = (resources.getString(StringIds.street_address))
                        // Each legal field uses the legal value when the account has legal info
                        // and otherwise falls back to the matching profile value, so a provider
                        // with no legal info sees the profile data repeated here.
                        binding.legalFirstNameTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalFirstName() else (account as ProviderAccount).firstName)
                        binding.legalLastNameTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalLastName() else (account as ProviderAccount).lastName)
                        // The middle name gets the same blank-or-"null" clean-up as the field
                        // above, whichever of the two sources is used.
                        binding.legalMiddleNameTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) {
                                if ((account as ProviderAccount).legalMiddleName()
                                        .isNullOrBlank() || (account as ProviderAccount).legalMiddleName()
                                        .equals("null",
                                            ignoreCase = true)) "" else (account as ProviderAccount).legalMiddleName()
                            } else {
                                if ((account as ProviderAccount).middleName.isNullOrBlank() ||
                                    (account as ProviderAccount).middleName.equals("null",
                                        ignoreCase = true)) "" else (account as ProviderAccount).middleName
                            })
                        binding.legalAddressTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalAddress() else (account as ProviderAccount).address)
                        binding.legalAddressLine2Txt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalAddressLine2() else (account as ProviderAccount).addressLine2)
                        binding.legalCityTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalCity() else (account as ProviderAccount).city)
                        binding.legalStateTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalState() else (account as ProviderAccount).state)
                        binding.legalZipTxt.text = Editable.Factory.getInstance()
                            .newEditable(if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalZip() else (account as ProviderAccount).zip)
                        // The date shown comes from legalBirthDate or birthDate under the same
                        // hasLegalInfo rule, formatted MM/dd/yyyy.
                        binding.legalDateOfBirth.setRightText(0,
                            (if ((account as ProviderAccount).hasLegalInfo) (account as ProviderAccount).legalBirthDate else (account as ProviderAccount).birthDate).formatDate("MM/dd/yyyy"))
                        binding.legalDateOfBirth.showChevron(true)
                        binding.firstnameHelpDisc.setOnClickListener {
                            showLegalNameHelp()
                        }
                        binding.addressLine1EditHelpDisc.setOnClickListener {
                            showLegalAddressHelp()
                        }
                        binding.legalInfoRelativeLayoutListner.setOnClickListener(mLegalInfoListner)
                    }
                }
                // Normal exit once both gender views were found; only the paths where a lookup
                // returned null reach the throw below.
                return
            }
        }
        // The message names the missing view through its resource name, using the ID last stored
        // in missingViewId.
        throw NullPointerException("Missing required view with ID: " + leftView.resources.getResourceName(missingViewId))
    }

    /**
     * Performs the save request
     *
     * @param profile2 Profile of the patch request update.
     */
    override fun saveAccountChanges(profile2: ProfileUpdate) {
        // Create an account with the changes from the view.
        val updateMap = ProfileUpdate()
        // The update is built from the current text of each field, not from the profile2 argument,
        // which is not read.
        updateMap.firstName = binding.firstNameTxt.text.toString()
        updateMap.lastName = binding.lastNameTxt.text.toString()
        if ((UserSession.getInstance() as UserSession).isProvider()) {
            // Middle name is sent only for providers; for seekers it stays unset in the update.
            updateMap.middleName = binding.middleNameTxt.text.toString()
        }
        updateMap.address = binding.addressTxt.text.toString()
        updateMap.addressLine2 = binding.addressLine2Txt.text.toString()
        updateMap.city = binding.cityTxt.text.toString()
        updateMap.state = binding.stateTxt.text.toString()
        updateMap.zip = binding.zipTxt.text.toString()
        updateMap.phone = binding.primaryPhnTxt.text.toString()
        updateMap.email = binding.emailTxt.text.toString()
        updateMap.confirmEmail = binding.confirmEmailTxt.text.toString()
        updateMap.facebookConnected = binding.fbToggleButton.state
        updateMap.showFacebookConnections = binding.fbShowConnectionsToggleButton.state
        // The birthday is the displayed MM/dd/yyyy text; an empty field or the "Enter" placeholder
        // becomes an empty string.
        var value: String = (binding.dateOfBirth.rightView as CustomTextView).text.toString()
        if (TextUtils.isEmpty(value) || value == "Enter") {
            value = ""
        }
        updateMap.birthday = value
        // Redraws the membership status row with the same capitalisation rule used in
        // populateAccountFields before handing the update to the base class.
        account?.membershipStatus?.let { membershipStatus ->
            var stringMembershipStatus =
                membershipStatus
                    .substring(0,
                        1).uppercase(Locale.getDefault()) + membershipStatus
                    .substring(1)
            if (membershipStatus == "freeTrialPremium") {
                stringMembershipStatus = resources
                    .getString(StringIds.free_trial_premium)
            }
            binding.memberStatus.setRightText(StyleRes.NavigationItemText_Dark, stringMembershipStatus)
        }

        super.saveAccountChanges(updateMap)
    }

    /**
     * Returns null without showing anything when the birthday cannot be edited. Otherwise it opens
     * a year/month/day barrel picker and returns the dialog.
     */
    fun showBirthdayPicker(navigationItem: NavigationItem): BarrelSelectorDialog? {
        if (canEditBirthday) {
            val params = BarrelSelectorParams()
            params.applyStyle(BarrelStyle.NAVIGATION)
            params.title = "Birthday"
            params.doneText = "Done"
            params.firstColumnLabel = "year"
            params.secondColumnLabel = "month"
            params.thirdColumnLabel = "day"
            params.applyMode(BarrelMode.CALENDAR_MODE)

            // Seeds the picker with the stored birth date. Calendar.MONTH counts from zero, so +1
            // is needed; March is 2 and becomes "03". Month and day are zero-padded to two digits.
            val value: BarrelSelectorDialog.Value = BarrelSelectorDialog.Value()
            if (account?.birthDate != null) {
                val instance = Calendar.getInstance()
                instance.time = account?.birthDate
                value.updateFirst(instance.get(Calendar.YEAR).toString())
                value.second = "%02d".format(instance.get(Calendar.MONTH) + 1)
                value.third = "%02d".format(instance.get(Calendar.DAY_OF_MONTH))
            } else {
                // With no stored birth date the picker opens on a fixed default year, month and
                // day.
                value.first = "1973"
                value.second = "06"
                value.third = "02"
            }
            params.values.add(value)

            // Throws if show returns null. The observers below are tied to this activity's
            // lifecycle, so they stop with it.
            val dialog = BarrelSelectorDialog.show(this, this, params)!!
            // Each value the picker emits goes to onBirthdaySelected.
            dialog.valueSelected.observe(this) { selected ->
                onBirthdaySelected(selected)
            }
            dialog.dismissed.observe(this) {
                dialog.dismiss()
            }
            // Passes the row to navigate() and installs the result on the dialog.
            dialog.setNavigation(navigate(navigationItem))
            return dialog
        }
        return null
    }

    override fun getScrollView(): ScrollView = binding.scrollView

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Seekers: save handling is posted only when data is null or its profile_id extra is not
        // 0. A missing extra defaults to DEFAULT_FLAG, which is 0, so for example an intent
        // without the extra is skipped while profile_id 7 triggers it. Other users refresh their
        // card instead.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if ((UserSession.getInstance() as UserSession).isSeeker()) {
                if (data == null || data.getIntExtra("profile_id",
                        DEFAULT_FLAG) != 0) {
                    Handler().post { onSaveResponse(true) }
                }
            } else {
                // is sitter
                Handler().post { refreshTechCard() }
            }
        }
        // Request 4000 returning result code 100 redraws the payment card on the next main-thread
        // message.
        if (requestCode == 4000 && resultCode == 100) {
            Handler().post { refreshPaymentCard() }
        }
        // The gender picker returns result code 1237 with a "gender" extra. That value, possibly
        // null, is written into an AttributeMap and sent as an account update, and the form is
        // refilled when the update is observed. account!! throws if no account is loaded.
        if (requestCode == 1234 && resultCode == 1237) {
            val repository = accountRepository
            val user = account!!
            val changes = AttributeMap()
            changes.setAttribute("gender", data?.getStringExtra("gender"))
            (repository.dataSource as AccountDataSource).updateAccount(user, changes, false, defaultCareRequestGroup())
                .observe(this) {
                    populateAccountFields()
                }
        }
    }

    /**
     * The trace is started before anything else so the stop calls in onLoadingChanged and
     * onDestroy measure the whole screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RequestTraceLifecycleManager.startTrace("RainyDayAccountActivity")
        val component = accountComponentLazy.value as AccountComponent
        accountRepository = DefaultAccountRepository(component.accountApiProvider.get() as AccountApi)
        careApplication = AppComponent.singleton
        // The binding and content view are set before super.onCreate, so any override reached from
        // there finds the lateinit binding already assigned.
        binding = AccountActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActionClickListener.logScreen("RainyDayAccountActivity")
        super.onCreate(savedInstanceState)

        setTitle(StringIds.activityTitle_accountSettings)

        // Builds the app name followed by " Version " and versionName.versionCode.
        val versionInfo = getString(StringIds.care_app) + " Version " +
                AppComponent.versionName() + "." + AppComponent.versionCode()
        binding.buildNo.text = versionInfo

        // The upgrade button is hidden when membership options are hidden or the user is premium.
        // It is also hidden for a seeker whose status is "freeTrialPremium", for any trial member,
        // and for a provider who is suspended, on hold or restricted. Otherwise it keeps its
        // layout visibility, and its click listener is set whenever options are not hidden.
        if ((UserSession.getInstance() as UserSession).hidesMembershipOptions()) {
            binding.upgradePremium.visibility = GONE
        } else {
            if ((UserSession.getInstance() as UserSession).isPremium()) {
                binding.upgradePremium.visibility = GONE
            } else {
                val caregiver = (UserSession.getInstance() as UserSession)
                when {
                    caregiver.memberType == "SEEKER" &&
                            caregiver.membershipStatus == "freeTrialPremium" -> binding.upgradePremium.visibility = GONE
                    (UserSession.getInstance() as UserSession).isTrialMember() || ((UserSession.getInstance() as UserSession).isProvider() && ((UserSession.getInstance() as UserSession).isSuspended || (UserSession.getInstance() as UserSession).isOnHold() || (UserSession.getInstance() as UserSession).isRestricted() || (UserSession.getInstance() as UserSession).isTrialMember())) -> binding.upgradePremium.visibility = GONE
                }
            }
            binding.upgradePremium.setOnClickListener {
                openUpgrade()
            }
        }
        // Posted to the view's queue so the scroll runs after onCreate returns instead of during
        // setup.
        binding.legalInformationContent.postDelayed(Runnable {
            scrollToRequestedSection()
        }, 0)
        // Focuses the phone field, clicks it and moves the cursor to the end of the current text.
        binding.phoneHelpImage.setOnClickListener(View.OnClickListener {
            binding.primaryPhnTxt.requestFocus()
            binding.primaryPhnTxt.performClick()
            binding.primaryPhnTxt.setSelection(binding.primaryPhnTxt.text.toString().length)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        RequestTraceLifecycleManager.stopTrace("RainyDayAccountActivity")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A successful verification carries the account and its changes as extras. They are read
        // through AccountIntents on API 33 and above and through getSerializableExtra below that.
        // If either is missing the method returns without doing anything.
        if (intent?.getBooleanExtra("eBureau_success", false) == true) {
            val careAccount = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        AccountIntents.getAccount(intent)
                    else
                        intent.getSerializableExtra("Account") as? CareAccount ?: return
                    ) ?: return
            val account_changes = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        AccountIntents.getAccountChanges(intent)
                    else
                        intent.getSerializableExtra("account_changes") as? AttributeMap ?: return
                    ) ?: return
            // The optional verification bundle is passed through to the repository, and the form
            // is refilled once the update is observed.
            val eBureau = intent.getBundleExtra("eBureau_bundle")
            accountRepository
                .updateVerifiedAccount(careAccount, account_changes, eBureau, backgroundCareRequestGroup())
                .observe(this) {
                    populateAccountFields()
                }
        } else {
            // Any other new intent shows an alert with its "message" extra, or with empty text
            // when there is none.
            val error = intent?.getStringExtra("message") ?: ""
            com.bumptech.glide.c_2.showAlert(this, "", error)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resyncs the Facebook toggle with the account each time the screen resumes, so an unsaved
        // toggle change is overwritten; with no account it shows off.
        val state = account?.facebookConnected ?: false
        binding.fbToggleButton.setState(state)
    }

    override fun onStart() {
        super.onStart()
        // Keyboard observation is started on every onStart, keyed by the scroll view's ID.
        startObservingKeyboard(ViewIds.scroll_view)
    }

    companion object {
        /**
         * Default for the profile_id extra in onActivityResult; since that check compares against
         * 0, a missing extra behaves exactly like an explicit 0.
         */
        const val DEFAULT_FLAG = 0
    }
}
