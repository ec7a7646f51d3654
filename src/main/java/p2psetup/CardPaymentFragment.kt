package p2psetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.PaymentRequester
import leads.LeadsDetailsDialogFragment
import lj.CardFields
import org.json.JSONObject
import payments.R
import rj.PaymentObserver
import rj.PaymentViewModel
import sj.PaymentCallback

/**
 * The payout set-up's form on the payment center: the debit card with the name, SSN digits, birth date and billing
 * address. Done sends the card to the gateway for a token that the server keeps as the payout card, with the details
 * (the host's view model); a field left empty or wrong shows its message under it, a refusal under the card number.
 * The host ([IndexClickListener], [LeadsDetailsDialogFragment]) hears the form ready, the submit held while the card
 * is on its way, and the set-up done. The typed values stay in the arguments, where the host puts them back after a
 * re-creation.
 */
class CardPaymentFragment : Fragment() {
    private lateinit var viewModel: PaymentViewModel
    private val requester = PaymentRequester()

    fun getInlineCtaView(): View? = view?.findViewById(R.id.cardPaymentInlineCta)
    fun getCardNumberInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentNumber)
    fun getExpiryInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentExpiry)
    fun getCvvInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentCvv)
    fun getSsnInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentSsn)
    fun getDobInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentDob)
    fun getNameOnCardInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentName)
    fun getBillingAddressInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentAddress)
    fun getApartmentInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentApartment)
    fun getCityInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentCity)
    fun getStateInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentState)
    fun getZipInput(): CareTextInput? = view?.findViewById(R.id.cardPaymentZip)

    /** Each field under the argument key its text is kept by. */
    private fun fields() = listOf(
        "DebitCardNumber" to getCardNumberInput(), "ExpiryDate" to getExpiryInput(), "CvvInput" to getCvvInput(),
        "SsnInput" to getSsnInput(), "DateOfBirth" to getDobInput(), "NameOnCard" to getNameOnCardInput(),
        "AddressLine1Input" to getBillingAddressInput(), "AddressLine2Input" to getApartmentInput(),
        "City" to getCityInput(), "State" to getStateInput(), "Zip" to getZipInput()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) arguments = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.card_payment_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity()
        viewModel = ViewModelProvider(host)[PaymentViewModel::class.java]
        viewModel.requester = requester
        viewModel.repository.dataSource.result.observe(viewLifecycleOwner, PaymentObserver(viewModel, 0))
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            getCardNumberInput()?.setError(it)
            (host as IndexClickListener).setSubmitEnabled(true)
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            (host as LeadsDetailsDialogFragment).onSetupFinished(
                getString(R.string.p2p_setup_card_description, it.optString("lastFour")))
        }
        getInlineCtaView()?.setOnClickListener { onDoneClicked() }
        (host as IndexClickListener).onCardFragmentReady(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for ((key, input) in fields()) input?.let { requireArguments().putString(key, it.text) }
    }

    private fun textOf(input: CareTextInput?): String = input?.text?.trim() ?: ""

    /** Checks the form and, when complete, sends the card to the gateway with the details kept to go with it. */
    fun onDoneClicked() {
        for ((_, input) in fields()) input?.setError(null)
        val (card, cardProblem) = CardFields.parse(textOf(getCardNumberInput()), textOf(getExpiryInput()), textOf(getCvvInput()))
        val required = listOf(getNameOnCardInput(), getSsnInput(), getDobInput(), getBillingAddressInput(),
            getCityInput(), getStateInput(), getZipInput())
        val problem = when (cardProblem) {
            R.string.p2p_card_enter_number -> getCardNumberInput() to cardProblem
            R.string.p2p_card_enter_expiry -> getExpiryInput() to cardProblem
            R.string.p2p_card_enter_cvv -> getCvvInput() to cardProblem
            else -> required.firstOrNull { textOf(it).isEmpty() }?.let { it to R.string.p2p_setup_field_required }
        }
        if (problem != null || card == null) {
            if (problem != null) problem.first?.setError(getString(problem.second))
            return
        }
        viewModel.personalInfo = JSONObject()
            .put("nameOnCard", textOf(getNameOnCardInput()))
            .put("dateOfBirth", textOf(getDobInput()))
            .put("addressLine1", textOf(getBillingAddressInput()))
            .put("addressLine2", textOf(getApartmentInput()))
            .put("city", textOf(getCityInput()))
            .put("state", textOf(getStateInput()))
            .put("zip", textOf(getZipInput()))
            .put("ssnLastFour", textOf(getSsnInput()).filter { it.isDigit() }.takeLast(4))
        (requireActivity() as IndexClickListener).setSubmitEnabled(false)
        val key = viewModel.stateLiveData.value?.optString("stripePublishableKey")
        requester.createToken(key, card.number, card.expMonth, card.expYear, card.cvv,
            PaymentCallback(requester, viewModel.requestGroup, viewModel.repository.dataSource, 1))
    }
}
