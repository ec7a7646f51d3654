package mj

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.drarivia.sdk.caremodules.CareRequestCallback
import com.drarivia.sdk.uiargs.P2PCardConfig
import g9.CardSaveListener
import lj.CardFields
import paymentdata.CreditCardViewModel
import yi.Layouts
import yi.ViewIds

/**
 * The P2P payments' credit card form, as its config asks (the button's text, edit mode): the card typed in goes to
 * the gateway for a token, kept as the member's card on file (CreditCardViewModel); the host hears the card kept, a
 * wrong field or a refusal shows its message under the form.
 */
class P2PCardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(Layouts.provider_card_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = arguments?.let { BundleCompat.getParcelable(it, "arg_card_config", P2PCardConfig::class.java) } ?: P2PCardConfig()
        val host = requireActivity() as BaseActivity
        val viewModel = ViewModelProvider(this)[CreditCardViewModel::class.java]
        viewModel.load(host, host.defaultCareRequestGroup(), CareRequestCallback())
        var lastDigits: String? = null
        val heard = { kept: Boolean ->
            if (kept) (host as CardSaveListener).onCardSaved(lastDigits) else CardFields.showError(view, viewModel.message)
        }
        viewModel.submitResult.observe(viewLifecycleOwner) { heard(it) }
        viewModel.updateResult.observe(viewLifecycleOwner) { heard(it) }
        val save = view.findViewById<TextView>(ViewIds.provider_card_save)
        config.ctaText?.let { save.text = it }
        save.setOnClickListener {
            val card = CardFields.read(view) ?: return@setOnClickListener
            lastDigits = card.number.takeLast(4)
            viewModel.save(config.isEditMode, card.number, card.cvv, null, card.expiry, null)
        }
    }
}
