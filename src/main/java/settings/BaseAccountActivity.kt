package settings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import app.AppComponent
import app.base.BaseActivity
import com.bumptech.glide.c_2
import com.drarivia.android.careview.R
import com.drarivia.member.view.account.SelectGenderActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.NavigationItem
import com.drarivia.payments.ui.CollectCreditCardActivity
import com.drarivia.sdk.careui.views.WebViewActivity
import com.drarivia.sdk.caremodules.CareAccount
import injection.AccountComponent
import java.text.SimpleDateFormat
import java.util.Locale
import profile.ProfileUpdate
import repository.DefaultAccountRepository
import service.AccountResult

/**
 * The account settings screens' base: it fetches the member's account, hands it to the screen to fill its form,
 * switches the form between showing and editing (the Edit / Save action) and saves the form's values. The screen
 * says how its form is filled, enabled, scrolled and read back.
 */
abstract class BaseAccountActivity : BaseActivity() {
    var account: CareAccount? = null
    var creditCard: AccountResult.CreditCard? = null
    var mIsHavingCreditCard: Boolean = false
    var scrollTarget: Int = -1
    @JvmField var isEditMode: Boolean = false
    var isLoading: Boolean = false
    lateinit var accountRepository: DefaultAccountRepository
    var careApplication: AppComponent? = null
    val accountComponentLazy: Lazy<AccountComponent> = lazy { AccountComponent() }
    lateinit var mLegalInfoListner: View.OnClickListener

    /** A birthday already on file is not changed from the app. */
    val canEditBirthday: Boolean
        get() = account?.birthDate == null

    abstract fun onLoadingChanged(isLoading: Boolean)
    abstract fun setFieldsEnabled(enabled: Boolean)
    abstract fun refreshPaymentCard()
    abstract fun scrollToRequestedSection()
    abstract fun populateAccountFields()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isEditMode = intent.getBooleanExtra("is_edit_mode", false)
        scrollTarget = intent.getIntExtra("account_scroll_position", -1)
        mLegalInfoListner = View.OnClickListener { if (!isEditMode) changeEditMode(true) }
        loadAccount()
    }

    /** Fetches the account and fills the form from it. */
    fun loadAccount() {
        isLoading = true
        onLoadingChanged(true)
        accountRepository.loadAccount(defaultCareRequestGroup()).observe(this) { result ->
            isLoading = false
            onLoadingChanged(false)
            if (result.account == null) {
                c_2.showAlert(this, "", result.message ?: "")
                return@observe
            }
            account = result.account
            creditCard = result.creditCard
            populateAccountFields()
            refreshPaymentCard()
            setFieldsEnabled(isEditMode)
            scrollToRequestedSection()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.save, Menu.NONE, if (isEditMode) R.string.profile_menu_save else R.string.profile_menu_edit)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.save) return super.onOptionsItemSelected(item)
        if (isLoading || account == null) return true
        if (isEditMode) saveAccountChanges(ProfileUpdate()) else changeEditMode(true)
        return true
    }

    fun changeEditMode(editMode: Boolean) {
        isEditMode = editMode
        setFieldsEnabled(editMode)
        invalidateOptionsMenu()
    }

    /** Sends the form's values; the answer's account fills the form again, a refusal shows the server's message. */
    open fun saveAccountChanges(profile2: ProfileUpdate) {
        val current = account ?: return
        isLoading = true
        accountRepository.saveAccount(current, profile2, defaultCareRequestGroup()).observe(this) { result ->
            isLoading = false
            if (result.account == null) {
                c_2.showAlert(this, "", result.message ?: "")
                return@observe
            }
            account = result.account
            changeEditMode(false)
            populateAccountFields()
        }
    }

    /** After a change made on another screen: the account is fetched again when refresh is asked. */
    fun onSaveResponse(refresh: Boolean) {
        if (refresh) loadAccount()
    }

    /** A caregiver's payment details changed on another screen: the account (and its payment rows) are fetched again. */
    fun refreshTechCard() {
        loadAccount()
    }

    /** The gender row: the gender screen, answered in onActivityResult (request 1234). */
    fun barrelCalender(navigationItem: NavigationItem) {
        if (!isEditMode) return
        startActivityForResult(Intent(this, SelectGenderActivity::class.java).putExtra("gender", account?.gender), 1234)
    }

    /** The keyboard navigation state of a picker opened from the item (previous / next field). */
    fun navigate(navigationItem: NavigationItem): Int = updateKeyboardNavigation(navigationItem)

    /** The birthday picker's value (year, month, day) becomes the account's birth date on the form. */
    fun onBirthdaySelected(selected: BarrelSelectorDialog.Value) {
        val date = SimpleDateFormat("yyyy MM dd", Locale.US).parse(selected.first + " " + selected.second + " " + selected.third)
        account?.birthDate = date
        populateAccountFields()
    }

    fun showStatePicker() {
        if (!isEditMode) return
        val states = resources.getStringArray(R.array.states)
        AlertDialog.Builder(this).setItems(states) { _, which ->
            findViewById<EditText>(R.id.state_txt)?.setText(states[which])
        }.show()
    }

    fun showLegalNameHelp() {
        showHelp(R.string.firstname_help_title, R.string.firstname_help_disc)
    }

    fun showLegalAddressHelp() {
        showHelp(R.string.address_help_title, R.string.address_help_disc)
    }

    private fun showHelp(title: Int, message: Int) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("Got it", null).show()
    }

    fun openCreditCardScreen() {
        CollectCreditCardActivity.start(this, getString(R.string.credit_card_add), "", "", "Save", "", null, 4000)
    }

    fun openOnlinePaymentsSignup() {
        CollectCreditCardActivity.start(this, "Accept online payments", "", "", "Save", "", null, 100)
    }

    fun openUpgrade() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.member_status_change_url))))
    }

    fun openPrivacyPolicy() {
        WebViewActivity.start(this, "https://www.provider.example/privacy-policy-p1013.html", "Privacy policy", false)
    }

    fun openTermsOfUse() {
        WebViewActivity.start(this, "https://www.provider.example/terms-of-use-p1012.html", "Terms of use", false)
    }

    fun openCaliforniaPrivacy() {
        WebViewActivity.start(this, "https://www.provider.example/privacy-policy-p1013.html#caliRights", "California data privacy", false)
    }
}
