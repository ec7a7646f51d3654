/*
 * Binds the promo code view from an already inflated view: the redeem link, the entry row with its
 * code input and apply button, and the entered-code row with its info, success and remove texts.
 */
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
        /**
         * Ids come from com.drarivia.common.R, so the bound view must use the common module's ids.
         * Each field is filled by findViewById on root in constructor order.
         */
        @JvmStatic
        fun bind(root: View): PromoCodeBinding = PromoCodeBinding(
            root,
            root.findViewById(R.id.textRedeemCode),
            root.findViewById(R.id.linearEnterCode),
            root.findViewById(R.id.textInputPromoCode),
            root.findViewById(R.id.buttonApplyCode),
            root.findViewById(R.id.linearCodeEntered),
            root.findViewById(R.id.textPromoCodeInfo),
            root.findViewById(R.id.textPromoCodeSuccess),
            root.findViewById(R.id.textRemoveCode)
        )
    }
}
