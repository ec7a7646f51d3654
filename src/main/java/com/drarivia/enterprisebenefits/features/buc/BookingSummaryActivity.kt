/*
 * Shows the booking checkout summary for a BucInputObject read from the launching intent, and lets
 * the user confirm it. onCreate passes that object to BookingSummaryViewModel and starts
 * loadBooking. It fills the header, location, children and schedule texts directly from the input.
 * The view model owns the derived state: its LiveData for the enable flag, errors, card, total,
 * credit-hold text and per-field errors are observed here and copied into the binding. Card
 * details arrive either from the inline fields wired by bindInputField or from a separate screen,
 * whose result onActivityResult stores in the view model before calling updateCardDetails.
 */
package com.drarivia.enterprisebenefits.features.buc

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.databinding.ActivityBookingSummaryBinding
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.viewmodel.BookingSummaryViewModel
import com.drarivia.patternlib.InputErrorLiveData
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import utils.ViewUtils as BookingDateFormatter
import kotlinx.coroutines.launch
import com.drarivia.common.ui.ErrorPopupDialog as ErrorDialogFragment
import util.HashUtil
import com.drarivia.common.ui.R as CommonUiR
import common.R as CommonR
import localization.R as LocalizationR
import uikit.R as UiKitR

class BookingSummaryActivity : BaseActivity() {
    /**
     * Obtained with viewModels(), so it is scoped to this activity and survives configuration
     * changes; the coroutines below run in its viewModelScope.
     */
    private val viewModel: BookingSummaryViewModel by viewModels()
    /**
     * Null when the intent holds no input; then loadBooking never starts and the provider section
     * keeps its layout defaults.
     */
    private var bucInput: BucInputObject? = null
    /**
     * Assigned in onCreate before any view access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBookingSummaryBinding

    companion object {
        // request code of the screen that returns the entered card details
        private const val ADD_CARD_REQUEST_CODE = 6001
    }

    /**
     * Shows an error dialog with the given text as its body and a shared header and OK button,
     * under the error_popup tag.
     */
    fun showErrorPopup(subHeader: String) {
        ErrorDialogFragment(
            "",
            CommonUiR.string.error_header,
            subHeader,
            -1,
            17,
            "",
            CommonR.string.ok,
            null
        ).show(supportFragmentManager, "error_popup")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from the add-card screen is handled; cancellations and other
        // request codes change nothing.
        if (requestCode == ADD_CARD_REQUEST_CODE && resultCode == RESULT_OK) {
            val extras = data?.extras
            if (extras != null) {
                // Each missing key reads as the empty default, so the !! assertions below get a
                // non-null value for any bundle.
                val cardNumber = extras.getString("cardNumber", "")
                val month = extras.getString("month", "")
                val year = extras.getString("year", "")
                val cvv = extras.getString("cvv", "")
                val zipCode = extras.getString("zipCode", "")

                viewModel.apply {
                    // cardId is reset to empty while the five entered fields are copied in, and
                    // then updateCardDetails(false) runs in viewModelScope.
                    cardId = ""
                    this.cardNumber = cardNumber!!
                    this.month = month!!
                    this.year = year!!
                    this.cvv = cvv!!
                    this.zipCode = zipCode!!

                    viewModelScope.launch {
                        updateCardDetails(false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf(
                "screen_name" to "BUC Checkout",
                "user_flow" to "Childcare BUC"
            )
        )

        binding = ActivityBookingSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null result stays null through the nullable cast, and the later null checks depend on
        // that.
        bucInput = HashUtil.readExtra(BucInputObject::class, intent) as BucInputObject?

        findViewById<TextView>(UiKitR.id.tvScreenHeader).text = getString(R.string.booking_summary_screen_title)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // Each observer copies one view model output into the UI and stops with this activity's
        // lifecycle; any bookingCompleted value closes the screen.
        viewModel.bookingEnabled.observe(this) { binding.btnConfirm.isEnabled = it }
        viewModel.errorMessage.observe(this) { showErrorPopup(it) }
        viewModel.paymentMethodText.observe(this) { binding.tvCardNumber.text = it }
        viewModel.totalText.observe(this) { binding.tvTotal.text = it }
        viewModel.creditHoldText.observe(this) { binding.tvCreditHold.text = it }
        viewModel.bookingCompleted.observe(this) { finish() }

        viewModel.apply {
            this.bucInput = this@BookingSummaryActivity.bucInput
            // selected centers mean the care takes place at a center instead of at home
            isMultipleDay = this@BookingSummaryActivity.bucInput?.selectedCenters?.isNotEmpty() ?: false
            updateBookingEnabled.value = false
            // Runs only when input exists, in viewModelScope; the UI setup below does not wait for
            // it.
            bucInput?.let { viewModelScope.launch { loadBooking(it) } }
        }

        // Three layouts: center care hides the provider row and sub-header; home care with an
        // instant-book provider id shows that provider's name and hides both headers; home care
        // without one shows the pending-provider header.
        if (viewModel.isMultipleDay) {
            binding.tvSummaryHeader.text = getString(R.string.center_location_pending)
            binding.tvSummarySubHeader.isVisible = false
            binding.tvLocation.text = getString(R.string.location_in_center)
            binding.llProvider.isVisible = false
        } else {
            binding.tvLocation.text = getString(R.string.location_in_home)
            bucInput?.let {
                if (it.instantBookProviderId.isNotEmpty()) {
                    binding.tvSummaryHeader.isVisible = false
                    binding.tvSummarySubHeader.isVisible = false
                    binding.llProvider.isVisible = true
                    binding.tvProviderName.text = it.instantBookProviderName
                } else {
                    binding.tvSummaryHeader.text = getString(R.string.care_provider_pending)
                    binding.tvSummarySubHeader.isVisible = true
                    binding.llProvider.isVisible = false
                }
            }
        }

        // For children A, B and C the loop builds "A, B and C" with the localized and text; one
        // child gives just "A"; no children leaves the string empty.
        val careForStr = getString(R.string.buc_care_for)
        val andStr = getString(LocalizationR.string.and_string)
        val sb = StringBuilder()
        viewModel.bucInput?.selectedChildren?.let { child ->
            for (i in child.indices) {
                // append child name
                sb.append(child[i].firstName)

                // separate names with a comma, the last two with the "and" text
                if (child.size > 1 && i != child.size - 1) {
                    sb.append(if (i == child.size - 2) " $andStr " else ", ")
                }
            }
        }

        // The joined names fill the format placeholder in careForStr.
        binding.tvChild.text = careForStr.format(sb.toString())

        // date text
        val dateTxt = viewModel.bucInput
            ?.let {
                // The start and end dates and times are formatted with the HH:mm pattern; with no
                // input, orEmpty turns the null result into empty text.
                BookingDateFormatter.formatSchedule(it.startDate, it.startTime, it.endDate, it.endTime, "HH:mm")
            }.orEmpty()
        binding.tvDateTime.text = dateTxt

        // Clears any error shown on the four card fields before their error observers are
        // attached.
        binding.clAddCard.inputCardNumber.setError(null)
        binding.clAddCard.inputExpiry.setError(null)
        binding.clAddCard.inputCvv.setError(null)
        binding.clAddCard.inputBillingZip.setError(null)

        // The zip field is the last card field, so it takes digits and ends input with the Done
        // action.
        binding.clAddCard.inputBillingZip.textInputEditText.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // Keeps the CVV box at least four ems wide.
        binding.clAddCard.inputCvv.textInputEditText.setMinEms(4)
        binding.clAddCard.ivCvvHelp.setOnClickListener { viewModel.onCvvHelpClicked() }

        binding.clAddCard.inputCardNumber.bindInputField(
            viewModel.cardNumberState,
            { viewModel.onCardNumberChanged(it) },
            { hasFocus -> viewModel.onCardNumberFocusChanged(hasFocus) }
        )
        binding.clAddCard.inputExpiry.bindInputField(
            viewModel.expiryState,
            { viewModel.onExpiryChanged(it) },
            { hasFocus -> viewModel.onExpiryFocusChanged(hasFocus) }
        )
        binding.clAddCard.inputCvv.textInputEditText.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_NEXT
            // The CVV keyboard action moves focus to the billing zip; the listener returns
            // requestFocus's result, which tells the keyboard whether the action was handled.
            setOnEditorActionListener { _, _, _ ->
                binding.clAddCard.inputBillingZip.requestFocus()
            }
        }
        binding.clAddCard.inputCvv.bindInputField(
            viewModel.cvvState,
            { viewModel.onCvvChanged(it) },
            { hasFocus -> viewModel.onCvvFocusChanged(hasFocus) }
        )
        // Billing zip has no error LiveData, so it gets only a text listener instead of
        // bindInputField.
        binding.clAddCard.inputBillingZip.addTextChangeListener { viewModel.onBillingZipChanged(it) }

        // The view model is notified first, and then the add-card screen opens; its result comes
        // back through onActivityResult with ADD_CARD_REQUEST_CODE.
        binding.tvAddPaymentMethod.setOnClickListener { viewModel.onAddPaymentMethodClicked(); startActivityForResult(Intent(this, EnterpriseEditPaymentMethodActivity::class.java), ADD_CARD_REQUEST_CODE) }

        val clTerms = binding.tvTerms
        clTerms.apply {
            setLinkFont(ResourcesCompat.getFont(this@BookingSummaryActivity, UiKitR.font.proximanova))
            setUnderlineFlag(false)
            setLinkColor(ContextCompat.getColor(this@BookingSummaryActivity, UiKitR.color.brand_blue_700))

            // Only the terms-of-use phrase in the info text becomes a link, and its clicks go to
            // onTermsOfUseClicked.
            setLinkedText(
                getString(R.string.credit_card_info_text),
                listOf(getString(R.string.ent_terms_of_use)),
            )
            setOnTextLinkClickListener {
                viewModel.onTermsOfUseClicked()
            }

            // LinkMovementMethod lets the link spans in the text receive taps.
            movementMethod = LinkMovementMethod()
        }

        binding.btnConfirm.setOnClickListener {
            // Booking is done by the view model; when it posts bookingCompleted, the observer
            // above finishes the activity.
            viewModel.bookAppointment()
        }

        // Both card sections are hidden when onCreate ends.
        binding.clAddCard.root.isVisible = false
        binding.clExistingCard.isVisible = false
    }

    /**
     * Wires one card field to the view model: text and focus changes go through the given lambdas,
     * and each value posted by state is passed to setError for as long as this activity's
     * lifecycle lasts.
     */
    private fun CareTextInput.bindInputField(
        state: InputErrorLiveData,
        onTextChange: (String) -> Unit,
        onFocusChange: (Boolean) -> Unit
    ) {
        addTextChangeListener { text -> onTextChange(text) }
        setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        state.observe(this@BookingSummaryActivity) { error -> setError(error) }
    }
}
