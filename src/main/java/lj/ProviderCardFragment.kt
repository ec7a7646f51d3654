package lj

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.drarivia.payments.model.PaymentProfile
import com.drarivia.sdk.caremodules.PaymentRequester
import rj.PaymentObserver
import rj.PaymentViewModel
import rj.PaymentViewModelFactory
import sj.PaymentCallback
import yi.Layouts
import yi.ViewIds

/**
 * The provider's debit card form: the card on file shows masked in edit mode; Save sends a new card to the gateway
 * for a token (PaymentRequester), kept as the payout card through the payout form's view model. A field left wrong
 * or a refusal shows its message under the form; a saved card is told to the host ([ProviderCardListener]).
 */
class ProviderCardFragment : Fragment() {
    private lateinit var viewModel: PaymentViewModel
    private val requester = PaymentRequester()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(Layouts.provider_card_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = requireActivity() as ProviderCardListener
        val editMode = arguments?.getBoolean("arg_is_edit_mode", false) ?: false
        val profile = arguments?.let { BundleCompat.getParcelable(it, "arg_PaymentProfile", PaymentProfile::class.java) }
        if (editMode && profile?.lastFour != null) {
            view.findViewById<EditText>(ViewIds.debit_card_number).setText("************" + profile.lastFour)
        }
        listener.onEditModeChanged(editMode)

        val host = requireActivity() as BaseActivity
        viewModel = ViewModelProvider(this, PaymentViewModelFactory())[PaymentViewModel::class.java]
        viewModel.init(host, host.defaultCareRequestGroup(), requester)
        viewModel.repository.dataSource.result.observe(viewLifecycleOwner, PaymentObserver(viewModel, 0))
        viewModel.statusLiveData.observe(viewLifecycleOwner) { showError(it) }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { listener.showCardUpdatedMessage(it.optString("lastFour", null)) }
        view.findViewById<View>(ViewIds.provider_card_save).setOnClickListener { save(view, profile) }
        listener.onFragmentReady(this)
    }

    private fun save(view: View, profile: PaymentProfile?) {
        val card = CardFields.read(view) ?: return
        val key = viewModel.stateLiveData.value?.optString("stripePublishableKey") ?: profile?.stripePublishableKey
        requester.createToken(key, card.number, card.expMonth, card.expYear, card.cvv,
            PaymentCallback(requester, viewModel.requestGroup, viewModel.repository.dataSource, 1))
    }

    private fun showError(message: String?) = CardFields.showError(view, message)
}
