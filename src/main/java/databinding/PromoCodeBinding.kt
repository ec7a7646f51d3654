package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.common.R
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * View binding of the promo-code view: the redeem link, the entry row (code input and apply
 * button), and the entered-code row (info, success text and remove link).
 */
class PromoCodeBinding(
    private val rootView: View,
    @JvmField val textRedeemCode: TextView,
    @JvmField val linearEnterCode: LinearLayout,
    @JvmField val textInputPromoCode: CareTextInput,
    @JvmField val buttonApplyCode: Button,
    @JvmField val linearCodeEntered: LinearLayout,
    @JvmField val textPromoCodeInfo: TextView,
    @JvmField val textPromoCodeSuccess: TextView,
    @JvmField val textRemoveCode: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): PromoCodeBinding = PromoCodeBinding(
            root,
            root.findViewById(R.id.text_redeem_code),
            root.findViewById(R.id.linear_enter_code),
            root.findViewById(R.id.text_input_promo_code),
            root.findViewById(R.id.button_apply_code),
            root.findViewById(R.id.linear_code_entered),
            root.findViewById(R.id.text_promo_code_info),
            root.findViewById(R.id.text_promo_code_success),
            root.findViewById(R.id.text_remove_code)
        )
    }
}
