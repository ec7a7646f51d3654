/*
 * Runs an account settings screen that shows a member's profile, payment, address, contact, legal
 * and membership fields and switches them between read-only and editable. onCreate inflates the
 * binding and wires the focus and save listeners. bindAccount copies values from the inherited
 * account into the inputs, and setEditMode changes enabled state, text styling and the constraint
 * chain around the save button. saveAccount gathers the inputs into a fresh form state on the
 * presenter and passes it to the base class, while onActivityResult and onNewIntent send account
 * updates through the repository or presenter and observe them on this activity. After a state
 * restore, onAttachedToWindow restores every input and then re-runs bindAccount and setEditMode,
 * in that order.
 */
package com.drarivia.member.view.account

import a6.DialogCtaHelper
import ai.AccountFocusListener
import ai.ActivityClickListener
import ai.ActivityResultCallback
import ai.BaseHooplaActivity
import ai.MainThreadAction
import settings.AccountIntents as SerializableCompat
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.d_2
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.CareAccount
import com.drarivia.sdk.caremodules.ProviderAccount as HooplaCareAccount
import com.drarivia.sdk.caremodules.UserSession
import attributes.AttributeMap
import fe.ObserverAdapter
import fi.AccountPresenterFactory
import id.EBureauResultHandler
import id.FaqClickListener
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.Drawables as HooplaDrawableIds
import k8.GenderSelectionListener
import listeners.BillingZipWatcher
import o9.AccountTouchListener
import sh.DrawableIds
import sh.StringIds
import sh.ViewIds
import th.ActivityHooplaAccountBinding
import app.res.ArrayIds
import app.res.StringResources as CommonStringIds
import u90.DateFormatter
import uh.ComponentProvider
import wh.HooplaFormState
import x.FormObserver
import xf.DpConverter
import repository.DefaultAccountRepository as AccountRepository
import repository.DefaultAccountRepository
import y50.PopoverAction
import app.AppComponent

class HooplaAccountActivity : BaseHooplaActivity() {

    companion object {
        const val UNSET_FLAG = 0

        // Keeps the text already typed into the field unless it is empty, "null" or equal to the fallback
        @JvmStatic
        fun setInputTextOrFallback(input: CareTextInput, fallback: String?) {
            // Typed text wins only when it is real: with typed "Jo" and fallback "Joe" the field
            // keeps "Jo"; with typed "", "NULL" or "Joe" it gets "Joe". A null text from the edit
            // text also falls through to the fallback.
            val currentText = input.textInputEditText.text?.toString()
                ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) && it != fallback }
                ?: fallback
            // When both the typed text and the fallback are unusable, the field is set to an empty
            // string rather than left holding "null".
            input.setText(currentText ?: "")
        }
    }

    /**
     * Assigned in onCreate before super.onCreate, so the base class and every method here can use
     * it; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var hooplaAccountBinding: ActivityHooplaAccountBinding

    /**
     * True when onCreate received a saved bundle; onAttachedToWindow reads it to decide whether to
     * restore inputs and rebind.
     */
    @JvmField
    var isRestoringState = false

    /**
     * Each call rebuilds the constraints from the current layout, so calling it twice with the
     * same flag gives the same result.
     */
    override fun setEditMode(editEnable: Boolean) {
        val constraintLayout = hooplaAccountBinding.hooplaAccountAndSettingsParentView
        // A fresh set is used on each call; clone below copies the layout's current constraints
        // into it, and only the connections changed afterwards differ from the existing layout.
        val constraintSet = ConstraintSet()

        if (editEnable) {
            hooplaAccountBinding.hooplafirstnamehelpdisc.visibility = View.GONE
            hooplaAccountBinding.hooplaAddressLine1disc.visibility = View.GONE

            hooplaAccountBinding.memberStatus.setEndIconDrawable(DrawableIds.ic_edit_pencil)
            hooplaAccountBinding.textInputCreditCard.textInputEditText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    d_2.getDrawable(this, DrawableIds.ic_edit_pencil),
                    null
                )
            hooplaAccountBinding.saveCta.visibility = View.VISIBLE
            hooplaAccountBinding.textInputConfirmEmail.visibility = View.VISIBLE
            // Cloning must come before connect, or applyTo would write a set holding only the new
            // connections and drop the rest of the layout's constraints.
            constraintSet.clone(constraintLayout)
            // Chains memberStatus above saveCta, and saveCta sits 40dp below memberStatus and 40dp
            // above the parent's bottom edge, so the save button is placed at the end of the form.
            constraintSet.connect(ViewIds.memberStatus,
                ConstraintSet.BOTTOM,
                ViewIds.saveCta,
                ConstraintSet.TOP,
                0)
            constraintSet.connect(ViewIds.saveCta,
                ConstraintSet.TOP,
                ViewIds.memberStatus,
                ConstraintSet.BOTTOM,
                DpConverter.dpToPx(40.0f))
            constraintSet.connect(ViewIds.saveCta,
                ConstraintSet.BOTTOM,
                ViewIds.hooplaAccountAndSettingsParentView,
                ConstraintSet.BOTTOM,
                DpConverter.dpToPx(40.0f))
            constraintSet.applyTo(constraintLayout)
        } else {
            hooplaAccountBinding.hooplafirstnamehelpdisc.visibility = View.VISIBLE
            hooplaAccountBinding.hooplaAddressLine1disc.visibility = View.VISIBLE
            hooplaAccountBinding.memberStatus.textInputEditText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            hooplaAccountBinding.textInputCreditCard.textInputEditText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                d_2.getDrawable(
                    this,
                    DrawableIds.ic_card
                ),
                null
            )
            hooplaAccountBinding.saveCta.visibility = View.GONE
            hooplaAccountBinding.textInputConfirmEmail.visibility = View.GONE
            // In read-only mode saveCta is gone, so memberStatus is anchored straight to the
            // parent's bottom with a 48dp margin instead of to the save button.
            constraintSet.clone(constraintLayout)
            constraintSet.connect(ViewIds.memberStatus,
                ConstraintSet.BOTTOM,
                ViewIds.hooplaAccountAndSettingsParentView,
                ConstraintSet.BOTTOM,
                DpConverter.dpToPx(48.0f))
            constraintSet.applyTo(constraintLayout)
        }
        // Personal info
        val nameInputs = listOf(
            hooplaAccountBinding.textInputFirstName,
            hooplaAccountBinding.textInputLastName,
            hooplaAccountBinding.textInputMiddleName
        )

        // Name fields go through applyEditableState, so they get both the text style change and
        // the touch listener, not just the enabled flag.
        nameInputs.forEach { applyEditableState(it, editEnable) }

        if (editEnable) {
            // The gender selector gets a selection listener only in edit mode; passing null in
            // read-only mode leaves it without one.
            hooplaAccountBinding.genderSelector.setEditable(true, GenderSelectionListener(this, 15))
        } else {
            hooplaAccountBinding.genderSelector.setEditable(false, null)
        }

         // These payment, address and phone fields only toggle isEnabled; unlike the lists around
         // them they get no text style change and no touch listener from applyEditableState.
         hooplaAccountBinding.textInputCreditCard.textInputEditText.isEnabled = editEnable
         hooplaAccountBinding.textInputAddressLine1.textInputEditText.isEnabled = editEnable
         hooplaAccountBinding.textInputAddressLine2.textInputEditText.isEnabled = editEnable
         hooplaAccountBinding.textInputCity.textInputEditText.isEnabled = editEnable
         hooplaAccountBinding.textInputState.textInputEditText.isEnabled = editEnable
         hooplaAccountBinding.textInputZip.textInputEditText.isEnabled = editEnable
         hooplaAccountBinding.textInputPrimaryPhone.textInputEditText.isEnabled = editEnable

        val textInputs = listOf(
            //Contact
            hooplaAccountBinding.textInputEmail,
            hooplaAccountBinding.textInputConfirmEmail,
            // Legal
            hooplaAccountBinding.textInputLegalFirstName,
            hooplaAccountBinding.textInputLegalLastName,
            hooplaAccountBinding.textInputLegalMiddleName,
            // Legal address
            hooplaAccountBinding.textInputLegalAddressLine1,
            hooplaAccountBinding.textInputLegalAddressLine2,
            hooplaAccountBinding.textInputLegalCityZIP,
            // Membership
            hooplaAccountBinding.textInputBirthDate
        )

        // Covers contact, legal and birth date fields; confirm email is included even though it is
        // only visible in edit mode.
        textInputs.forEach { applyEditableState(it, editEnable) }

        // member status
        hooplaAccountBinding.memberStatus.getTextInputEditText().isEnabled = false
        // memberStatus stays disabled in both modes, so its end icon listener is the only way it
        // reacts to the user.
        hooplaAccountBinding.memberStatus.textInputLayout.setEndIconOnClickListener(ActivityClickListener(this, 3))

    }
    /**
     * Help icon listeners are attached on every call, even when account is null and none of the
     * fields below are filled.
     */
    override fun bindAccount() {
        hooplaAccountBinding.hooplafirstnamehelpdisc.setOnClickListener(ActivityClickListener(this, 0))
        hooplaAccountBinding.hooplaAddressLine1disc.setOnClickListener(ActivityClickListener(this, 1))
        hooplaAccountBinding.legalInfohelpdisc.setOnClickListener(ActivityClickListener(this, 2))

        // All field filling is skipped when account is null, so the inputs keep whatever text they
        // already hold.
        account?.let { accountDetails ->

                setInputTextOrFallback(hooplaAccountBinding.textInputFirstName, accountDetails.firstName)
                setInputTextOrFallback(hooplaAccountBinding.textInputLastName, accountDetails.lastName)
                // A middle name that is null, blank or the text "null" in any case becomes an
                // empty fallback, so the field keeps any typed text or ends up empty.
                setInputTextOrFallback(hooplaAccountBinding.textInputMiddleName,
                    (if (!accountDetails.middleName.isNullOrBlank() &&
                        !accountDetails.middleName.equals("null", ignoreCase = true)) accountDetails.middleName else ""))
                // The gender array must hold at least two entries: index 0 is used for "F" and
                // index 1 for everything else.
                val s: Array<out String> =
                    resources.getStringArray(ArrayIds.hoopla_array_gender_list)
                val splitField = s.toList()
                // "f" or "F" selects the first option; "M", any other value or a null gender
                // selects the second, so there is no unselected state.
                hooplaAccountBinding.genderSelector.setOptions(
                    (if (accountDetails.gender.equals("F", ignoreCase = true)) splitField[0]
                    else splitField[1]),
                    splitField
                )
                // The card text is shown only when the last-four digits are non-empty; a card type
                // and digits "1234" give "<type> 1234".
                val fName = creditCard?.lastFourDigits ?: "".run { if (!TextUtils.isEmpty(this)) creditCard?.lastFourDigits else ""}
                val mName = creditCard?.type ?: "".run { if (!TextUtils.isEmpty(this)) creditCard?.type else ""}
                if (!fName.isNullOrEmpty()) {
                    //payment
                    hooplaAccountBinding.textInputCreditCard.setText("$mName $fName")
                }
                // The card icon is set here whether or not a card was found, and setEditMode later
                // replaces it with the pencil icon in edit mode.
                hooplaAccountBinding.textInputCreditCard.textInputEditText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    d_2.getDrawable(
                        this,
                        DrawableIds.ic_card
                    ),
                    null
                )
                //address
                setInputTextOrFallback(hooplaAccountBinding.textInputAddressLine1, accountDetails.address.orEmpty())
                setInputTextOrFallback(hooplaAccountBinding.textInputAddressLine2, accountDetails.addressLine2.orEmpty())
                setInputTextOrFallback(hooplaAccountBinding.textInputCity, accountDetails.city)
                setInputTextOrFallback(hooplaAccountBinding.textInputState, accountDetails.state)
                setInputTextOrFallback(hooplaAccountBinding.textInputZip, accountDetails.zip)
                setInputTextOrFallback(hooplaAccountBinding.textInputPrimaryPhone, accountDetails.phone)
                // The phone field always gets hoopla_headline_3 here; applyEditableState never
                // touches this field, so only saveAccount resets it later.
                TextViewCompat.setTextAppearance(
                    hooplaAccountBinding.textInputPrimaryPhone.textInputEditText,
                    BucThemes.hoopla_headline_3
                )
                //Contact Info
                setInputTextOrFallback(hooplaAccountBinding.textInputEmail, accountDetails.email)
                setInputTextOrFallback(hooplaAccountBinding.textInputConfirmEmail, accountDetails.email)

                // legal Info
                if ((UserSession.getInstance() as UserSession).isLegalInfoEnabled()) {
                    hooplaAccountBinding.dividerView4.visibility = View.VISIBLE
                    hooplaAccountBinding.legalInfoSection.visibility = View.VISIBLE
                    // In this branch the account must be a HooplaCareAccount, or the cast throws
                    // ClassCastException.
                    val careAccount = accountDetails as HooplaCareAccount
                    // When hasLegalInfo is false each legal field falls back to the matching
                    // regular field, so the legal section mirrors the profile values.
                    setInputTextOrFallback(hooplaAccountBinding.textInputLegalFirstName,
                        if (careAccount.hasLegalInfo) careAccount.legalFirstName() else careAccount.firstName)
                    setInputTextOrFallback(hooplaAccountBinding.textInputLegalLastName,
                        if (careAccount.hasLegalInfo) careAccount.legalLastName() else careAccount.lastName)
                    // Starts empty and stays empty unless the chosen middle name is non-blank and
                    // not the text "null".
                    var legalMiddleName = ""
                    if (careAccount.hasLegalInfo) {
                        val middleName = careAccount.legalMiddleName()
                        if (!middleName.isNullOrBlank() &&
                            !careAccount.legalMiddleName().equals("null", ignoreCase = true)) {
                            legalMiddleName = careAccount.legalMiddleName()
                        }
                    } else {
                        val middleName = careAccount.middleName
                        if (!middleName.isNullOrBlank() &&
                            !careAccount.middleName.equals("null", ignoreCase = true)) {
                            legalMiddleName = careAccount.middleName
                        }
                    }
                    setInputTextOrFallback(
                        hooplaAccountBinding.textInputLegalMiddleName,
                        legalMiddleName
                    )

                    //legal address
                    setInputTextOrFallback(hooplaAccountBinding.textInputLegalAddressLine1,
                        if (careAccount.hasLegalInfo) careAccount.legalAddress() else careAccount.address)
                    setInputTextOrFallback(hooplaAccountBinding.textInputLegalAddressLine2,
                        if (careAccount.hasLegalInfo) careAccount.legalAddressLine2() else careAccount.addressLine2)
                    // Joins city, state and zip as "city, state zip", so "Austin", "TX" and
                    // "78701" give "Austin, TX 78701"; each part comes from the legal values when
                    // hasLegalInfo is true, otherwise from the regular ones.
                    val legalCanadaSection = ((if (careAccount.hasLegalInfo) careAccount.legalCity() else careAccount.city) + ", " +
                            (if (careAccount.hasLegalInfo) careAccount.legalState() else careAccount.state) + " " +
                            (if (careAccount.hasLegalInfo) careAccount.legalZip() else careAccount.zip))
                    setInputTextOrFallback( hooplaAccountBinding.textInputLegalCityZIP, legalCanadaSection)


                    //Membership
                    val dob = if (careAccount.hasLegalInfo) careAccount.legalBirthDate
                    else careAccount.birthDate
                    // The birth date style is set before the text so it applies whether or not a
                    // date is present.
                    TextViewCompat.setTextAppearance(
                        hooplaAccountBinding.textInputBirthDate.textInputEditText,
                        BucThemes.hoopla_headline_3
                    )

                    // With no birth date the field is not touched and keeps any earlier text;
                    // saveAccount later treats an empty field or "Enter" as no date.
                    dob?.let {
                        setInputTextOrFallback(
                            hooplaAccountBinding.textInputBirthDate,
                            DateFormatter.formatDate(
                                it,
                                "MM/dd/yyyy"
                            )
                        )
                    }

                    (hooplaAccountBinding.textInputBirthDate.textInputEditText)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            d_2.getDrawable(
                                this,
                                DrawableIds.ic_calendar_availability
                            ),
                            null
                        )
                } else {
                    // Only visibility changes here; the legal inputs keep any values they already
                    // had.
                    hooplaAccountBinding.dividerView4.visibility = View.GONE
                    hooplaAccountBinding.legalInfoSection.visibility = View.GONE
                }
                setInputTextOrFallback(hooplaAccountBinding.memberStatus, accountDetails.membershipStatus)
                // The zip watcher is attached after all fields are filled, so the setText calls
                // above run before it is in place.
                hooplaAccountBinding.textInputZip.addTextChangeListener(BillingZipWatcher(this, 14))
        }
    }

    /**
     * Editable fields get hoopla_headline_3_disabled and read-only fields hoopla_headline_3, so
     * the style mapping is reversed from what the names suggest.
     */
    fun applyEditableState(input: CareTextInput, editable: Boolean) {
        TextViewCompat.setTextAppearance(
            input.textInputEditText,
            if (editable) BucThemes.hoopla_headline_3_disabled
            else BucThemes.hoopla_headline_3
        )

        if (editable) {
            input.textInputEditText.isEnabled = true
            // The touch listener is added only on the editable path; the read-only path changes
            // just the enabled flag.
            input.textInputEditText.setOnTouchListener(AccountTouchListener(this, 2))
        } else {
            input.textInputEditText.isEnabled = false
        }
    }

    /**
     * Builds the save payload from the current inputs, not from the accountEditView argument.
     */
    override fun saveAccount(accountEditView: HooplaFormState) {
        // Replaces the presenter's form state before the observer below is registered, so the
        // gender observer and the fields read after it work on the new object.
        accountPresenter.updatedValue = HooplaFormState()
        hooplaAccountBinding.genderSelector.observeSelection(this, FormObserver(this, 22))
        // Reads the new form state back from the presenter; every value gathered below goes into
        // it before it is handed to super.saveAccount.
        val updated = accountPresenter.updatedValue
        (hooplaAccountBinding.textInputFirstName.getText()).also { updated.firstName = it }
        (hooplaAccountBinding.textInputLastName.getText()).also { updated.lastName = it }
        // The middle name is sent only when legal info is enabled; otherwise it stays at whatever
        // value a new HooplaFormState starts with.
        if ((UserSession.getInstance() as UserSession).isLegalInfoEnabled()) {
            (hooplaAccountBinding.textInputMiddleName.getText()).also { updated.middleName = it }
        }

        (hooplaAccountBinding.textInputAddressLine1.getText()).also { updated.addressLine1 = it }
        (hooplaAccountBinding.textInputAddressLine2.getText()).also { updated.addressLine2 = it }
        (hooplaAccountBinding.textInputCity.getText()).also { updated.city = it }
        (hooplaAccountBinding.textInputState.getText()).also { updated.state = it }
        (hooplaAccountBinding.textInputZip.getText()).also { updated.zip = it }
        (hooplaAccountBinding.textInputPrimaryPhone.getText()).replace("(","")
            .replace(")","").replace(" ", "").also { updated.phone = it }

        (hooplaAccountBinding.textInputEmail.getText()).also { updated.email = it }
        (hooplaAccountBinding.textInputConfirmEmail.getText()).also { updated.confirmEmail = it }

        (hooplaAccountBinding.textInputBirthDate.getText()).also { updated.birthDate = if(it.isNullOrEmpty() || it == "Enter") "" else it.toString() }
        // After the values are collected, each listed field's background and text style are reset;
        // the legal fields and confirm email are not reset here.
        hooplaAccountBinding.textInputFirstName.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)

        hooplaAccountBinding.textInputLastName.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)

        hooplaAccountBinding.textInputMiddleName.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        //payment info
        hooplaAccountBinding.textInputCreditCard.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        //address
        hooplaAccountBinding.textInputAddressLine1.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        hooplaAccountBinding.textInputAddressLine2.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        hooplaAccountBinding.textInputCity.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        hooplaAccountBinding.textInputState.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        hooplaAccountBinding.textInputZip.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        hooplaAccountBinding.textInputPrimaryPhone.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)
        //contact info
        hooplaAccountBinding.textInputEmail.textInputLayout.setBackgroundResource(HooplaDrawableIds.text_input_bg)

        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputFirstName.textInputEditText, BucThemes.hoopla_headline_3)
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputLastName.textInputEditText, BucThemes.hoopla_headline_3)
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputMiddleName.textInputEditText, BucThemes.hoopla_headline_3)
        //payment
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputCreditCard.textInputEditText, BucThemes.hoopla_headline_3)
        //address
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputAddressLine1.textInputEditText, BucThemes.hoopla_headline_3)
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputAddressLine2.textInputEditText, BucThemes.hoopla_headline_3)
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputCity.textInputEditText, BucThemes.hoopla_headline_3)
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputState.textInputEditText, BucThemes.hoopla_headline_3)
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputZip.textInputEditText, BucThemes.hoopla_headline_3)
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputPrimaryPhone.textInputEditText, BucThemes.hoopla_headline_3)
        //contact info
        TextViewCompat.setTextAppearance(hooplaAccountBinding.textInputEmail.textInputEditText, BucThemes.hoopla_headline_3)
        // Passes the presenter's form state, which is the object filled above, to the base class
        // save.
        super.saveAccount(accountPresenter.updatedValue)
    }

    fun attachFocusListener(
        input: CareTextInput,
    ) {
        // The same focus listener type is attached to each input with that input passed in, so
        // each listener works on its own field.
        input.setOnFocusChangeListener(AccountFocusListener(this, input, 0))
    }

    /**
     * Builds a dialog with a title, a message, one FAQ action and a got-it dismiss button, then
     * shows it under the tag "popover".
     */
    fun showNotEditablePopover() {
        val dialog = HooplaNotificationDialog()
        dialog.setTitleText(getString(StringIds.account_field_not_editable_title))
        dialog.setMessageText(getString(StringIds.account_field_not_editable_message))
        val actions = arrayOf(
            PopoverAction(
                getString(StringIds.account_field_visit_faq),
                FaqClickListener(this, 14, dialog)
            )
        )
        dialog.config.actions = actions
        val gotIt = getString(CommonStringIds.got_it_cta)
        // The got-it text is passed both as the first and as the last argument, together with the
        // dialog and the constant 14.
        DialogCtaHelper.setDismissCta(gotIt, "getString(...)", dialog, 14, gotIt)
        dialog.show(supportFragmentManager, "popover")
    }

    /**
     * Handles three separate request and result code pairs; any other pair only reaches
     * super.onActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The action is posted to the main looper, so it runs after this callback returns
            // instead of inside it.
            Handler(Looper.getMainLooper()).post(MainThreadAction(this, 0))
        }
        if (requestCode == 4000 && resultCode == 100) {
            Handler(Looper.getMainLooper()).post(MainThreadAction(this, 1))
        }
        // Sends only the gender extra as an update; if the extra is missing, a null value goes
        // into the map.
        if (requestCode == 1234 && resultCode == 1237) {
            val presenter = accountPresenter
            // The account must be loaded when this result arrives, or the non-null assertion
            // throws.
            val currentAccount = account!!
            val updated = AttributeMap()
            updated.putValue("gender", intent?.getStringExtra("gender"))
            val requestGroup = defaultCareRequestGroup()
            // The presenter's repository must be a DefaultAccountRepository, or the cast throws.
            val accountObservable =
                (presenter.repository as DefaultAccountRepository).updateAccount(currentAccount, updated, false, requestGroup)
            // Observed with this activity as owner, so the callback is tied to this activity's
            // lifecycle.
            accountObservable
                .observe(this, ObserverAdapter(ActivityResultCallback(this, 1), 25))
        }
    }

    /**
     * Does nothing on a fresh start; only a restored activity re-syncs its inputs here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isRestoringState) {
            // Each input restores its own saved state before bindAccount runs, so
            // setInputTextOrFallback then keeps the restored typed text instead of overwriting it
            // with account values.
            hooplaAccountBinding.textInputFirstName.restoreState()
            hooplaAccountBinding.textInputLastName.restoreState()
            hooplaAccountBinding.textInputMiddleName.restoreState()
            hooplaAccountBinding.textInputCreditCard.restoreState()
            hooplaAccountBinding.textInputAddressLine1.restoreState()
            hooplaAccountBinding.textInputAddressLine2.restoreState()
            hooplaAccountBinding.textInputCity.restoreState()
            hooplaAccountBinding.textInputState.restoreState()
            hooplaAccountBinding.textInputZip.restoreState()
            hooplaAccountBinding.textInputPrimaryPhone.restoreState()
            hooplaAccountBinding.textInputEmail.restoreState()
            hooplaAccountBinding.textInputConfirmEmail.restoreState()
            hooplaAccountBinding.textInputLegalFirstName.restoreState()
            hooplaAccountBinding.textInputLegalLastName.restoreState()
            hooplaAccountBinding.textInputLegalMiddleName.restoreState()
            hooplaAccountBinding.textInputLegalAddressLine1.restoreState()
            hooplaAccountBinding.textInputLegalAddressLine2.restoreState()
            hooplaAccountBinding.textInputLegalCityZIP.restoreState()
            hooplaAccountBinding.textInputBirthDate.restoreState()
            hooplaAccountBinding.memberStatus.restoreState()

            // Rebinding before setEditMode means the mode's styling and enabled states are applied
            // to the freshly filled inputs.
            bindAccount()
            setEditMode(isEditMode)
            // The options menu is rebuilt so it matches the restored edit mode.
            this.invalidateOptionsMenu()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set first so later callbacks, including onAttachedToWindow, know whether the activity
        // was recreated from a saved bundle.
        isRestoringState = (savedInstanceState != null)
        val userColor = componentLazy.value as ComponentProvider
        // The repository from the component provider is cast to the repository type the factory
        // takes, so a provider of another type throws here.
        presenterFactory =
            AccountPresenterFactory(userColor.accountRepositoryProvider.get() as AccountRepository)

        careApplication = AppComponent.singleton
        // The factory, application and content view are all set before super.onCreate, so the base
        // class can already use them.
        this.hooplaAccountBinding =
            ActivityHooplaAccountBinding.inflate(layoutInflater)
        setContentView(hooplaAccountBinding.root)

        super.onCreate(savedInstanceState)
        setTitle(StringIds.activityTitle_accountSettings)
        // Focus listeners go only to these eleven fields; confirm email, the legal fields, birth
        // date and member status get none.
        attachFocusListener(hooplaAccountBinding.textInputFirstName)
        attachFocusListener(hooplaAccountBinding.textInputLastName)
        attachFocusListener(hooplaAccountBinding.textInputMiddleName)
        attachFocusListener(hooplaAccountBinding.textInputCreditCard)
        attachFocusListener(hooplaAccountBinding.textInputAddressLine1)
        attachFocusListener(hooplaAccountBinding.textInputAddressLine2)
        attachFocusListener(hooplaAccountBinding.textInputCity)
        attachFocusListener(hooplaAccountBinding.textInputState)
        attachFocusListener(hooplaAccountBinding.textInputZip)
        attachFocusListener(hooplaAccountBinding.textInputPrimaryPhone)
        attachFocusListener(hooplaAccountBinding.textInputEmail)

        // The save button gets its click listener once here; setEditMode only changes its
        // visibility.
        hooplaAccountBinding.saveCta.setOnClickListener(ActivityClickListener(this, 4))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent with the success extra set to true starts the verification update; any
        // other intent, including one without the extra, shows the failure dialog.
        if (intent != null && intent.getBooleanExtra("eBureau_success", false)) {
            val sdkVersion = Build.VERSION.SDK_INT
            // On API 33 and above the account is read through the helper, below that through
            // getSerializableExtra; a missing or wrongly typed value returns early with no dialog.
            val updatedAccount = (if (sdkVersion >= 33) {
                SerializableCompat.getAccount(intent)
            } else {
                intent.getSerializableExtra("Account") as? CareAccount
            }) as CareAccount? ?: return
            // The changes map is read the same way and also returns early when missing, so the
            // update runs only when both the account and its changes are present.
            val changes = (if (sdkVersion >= 33) {
                SerializableCompat.getAccountChanges(intent)
            } else {
                intent.getSerializableExtra("account_changes") as? AttributeMap
            }) as AttributeMap? ?: return
            val bundleExtra = intent.getBundleExtra("eBureau_bundle")
            val presenter = accountPresenter
            // Unlike the gender update in onActivityResult, this update uses the background
            // request group.
            val requestGroup = backgroundCareRequestGroup()
            val accountObservable =
                presenter.updateAccountAfterVerification(updatedAccount, changes, bundleExtra, requestGroup)
            // The handler gets the intent, the constant 10 and this activity, and is tied to this
            // activity's lifecycle.
            accountObservable
                .observe(this, ObserverAdapter(EBureauResultHandler(intent, 10, this), 25))
        } else {
            // A missing message extra becomes an empty message; the title is always set to empty.
            val message = intent?.getStringExtra("message") ?: ""
            val dialog = HooplaNotificationDialog()
            dialog.show(supportFragmentManager, "eBureauFail")
            dialog.setTitleText("")
            dialog.setMessageText(message)
            val gotIt = getString(CommonStringIds.got_it_cta)
            // The same got-it dismiss helper as the not-editable popover is used, here with the
            // constant 13.
            DialogCtaHelper.setDismissCta(gotIt, "getString(...)", dialog, 13, gotIt)
        }
    }
}
