/*
 * Collects the bank account a member links for reimbursement: routing number, account number typed
 * twice, holder name and account type. onCreate attaches a BankTextWatcher to each input and a
 * BankDataHandler to each of four view-model LiveData values; each is built from this activity and
 * an index. It then reads the starting account type and passes it to the view model, which
 * recomputes validity. The reimbursement request arrives as a parcelable extra, and submit taps go
 * to a BankClickListener.
 */
package com.drarivia.enterprisebenefits.features.reimburse.bank

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.bank.viewmodel.ReimburseBankViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import reimbursebank.BankClickListener
import reimbursebank.BankDataHandler
import reimbursebank.BankTextWatcher
import app.base.BaseActivity
import reimbursebank.ReimburseBankViewModelFactory
import selection.RadioCheckListener
import o9.ThemeApplier

class ReimburseBankActivity : BaseActivity() {
    var reimburseInput: ReimburseInputObject? = null
    /**
     * Label of the first radio button, set in onCreate; reading it before then throws because it
     * is lateinit.
     */
    lateinit var accountType: String
    private val themeApplier = ThemeApplier(this, 17)
    val viewModel by viewModels<ReimburseBankViewModel> { ReimburseBankViewModelFactory(this) }
    /**
     * The views below are looked up lazily on first use and then cached, so none of them may be
     * read before the layout is in place.
     */
    private val submitButton by lazy { findViewById<Button>(R.id.btnSubmit) }
    private val accountTypeGroup by lazy { findViewById<RadioGroup>(R.id.reimburse_bank_account_type) }
    private val helpText by lazy { findViewById<LinkEnabledTextView>(R.id.reimburse_bank_help) }
    private val routingNumberInput by lazy { findViewById<CareTextInput>(R.id.set_bank_account_routing_input) }
    private val accountNumberInput by lazy { findViewById<CareTextInput>(R.id.set_bank_account_input) }
    private val confirmAccountNumberInput by lazy { findViewById<CareTextInput>(R.id.set_bank_name_input) }
    private val accountHolderNameInput by lazy { findViewById<CareTextInput>(R.id.set_bank_account_holder_name_input) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track("Screen Viewed", mapOf("screen_name" to "link bank account", "user_flow" to "Enterprise Personal Network"))
        setTheme(R.style.HooplaTheme_FreshBackdrop)
        themeApplier.applySystemUiFitMargins(this)
        routingNumberInput.addTextWatcher(BankTextWatcher(this, 0))
        // Both account-number fields get a digits keyboard; the routing field keeps whatever input
        // type its layout gives it.
        accountNumberInput.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        accountNumberInput.addTextWatcher(BankTextWatcher(this, 1))
        confirmAccountNumberInput.textInputEditText.inputType  = InputType.TYPE_CLASS_NUMBER
        confirmAccountNumberInput.addTextWatcher(BankTextWatcher(this, 2))
        // The holder name field takes person name text input here, so the keyboard offers letters for
        // it.
        accountHolderNameInput.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        accountHolderNameInput.addTextWatcher(BankTextWatcher(this, 3))
        // Observers are attached before setAccountType runs below. LiveData hands each observer
        // the latest value once the activity is started, so the first validity result still
        // reaches its handler.
        viewModel.routingNumberView.observe(this, BankDataHandler(this, 0))
        viewModel.accountTypeView.observe(this, BankDataHandler(this, 1))
        viewModel.isValidView.observe(this, BankDataHandler(this, 2))
        viewModel.accountNumberView.observe(this, BankDataHandler(this, 3))
        listOf<CareTextInput>(
            routingNumberInput,
            accountNumberInput,
            confirmAccountNumberInput,
            accountHolderNameInput
        ).forEach { it.error = null }

        // Each field moves focus to the next one; the last one closes the keyboard.
        routingNumberInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        accountNumberInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        confirmAccountNumberInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        accountHolderNameInput.textInputEditText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // Starts disabled; nothing in onCreate turns it on, so enabling it is left to the handlers
        // attached here.
        submitButton.isEnabled = false
        // The extra is keyed by ReimburseInputObject's qualified class name, so the sender must
        // use that same key; a missing extra leaves reimburseInput null.
        reimburseInput = IntentCompat.getParcelableExtra(
            intent,
            ReimburseInputObject::class.qualifiedName.orEmpty(),
            ReimburseInputObject::class.java
        )
        findViewById<TextView>(R.id.tvHeader).text = getString(R.string.reimburse_bank_title)
        findViewById<Button>(R.id.btnAction).text = getString(R.string.save)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { this.finish() }
        accountTypeGroup.setOnCheckedChangeListener(RadioCheckListener(this, 2))
        // Takes the label of the first radio button and throws if that child is missing or is not
        // a HooplaRadioButton. setAccountType maps exactly "Checking account" to CHECKING and any
        // other label, such as "Savings account", to SAVINGS.
        accountType = accountTypeGroup.getChildAt(0).let { (it as HooplaRadioButton).text }.toString()
        // This also runs updateValidity, so isValidView gets its first value here: false, since
        // the routing number, both account numbers and the name are still empty.
        viewModel.setAccountType(accountType)
        helpText.apply {
            linkFont = ResourcesCompat.getFont(this@ReimburseBankActivity, R.font.proximanova)
            setUnderlineFlag(false)
            linkColor = ContextCompat.getColor(this@ReimburseBankActivity, R.color.brand_blue_700)
            setTextWithLinks(
                getString(R.string.reimburse_bank_check),
                listOf<String>(getString(R.string.reimburse_bank_check_link))

            )
            setOnTextLinkClickListener(androidx.core.view.inputmethod.a_2(this@ReimburseBankActivity, 23))
            // LinkMovementMethod lets the link spans in the help text receive taps.
            movementMethod = LinkMovementMethod()
        }
        submitButton.setOnClickListener(BankClickListener(this, 1))
    }

    companion object
}
