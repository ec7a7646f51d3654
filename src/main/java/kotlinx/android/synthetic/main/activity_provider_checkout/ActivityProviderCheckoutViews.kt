/*
 * Gives an activity that shows the provider checkout layout one extension property per view, from
 * the card inputs through the promo code view and order rows to the navigation views. Each read
 * calls findViewById again and casts the result to the declared type.
 */
package kotlinx.android.synthetic.main.activity_provider_checkout

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.common.ui.PromoCodeView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/** The views of layout activity_provider_checkout, as the screen that shows it names them. */
val Activity.textInputNameOnCard: CareTextInput get() = findViewById(R.id.textInputNameOnCard)
val Activity.textInputCreditCard: CareTextInput get() = findViewById(R.id.textInputCreditCard)
val Activity.textInputExpirationDate: CareTextInput get() = findViewById(R.id.textInputExpirationDate)
val Activity.textInputCVV: CareTextInput get() = findViewById(R.id.textInputCVV)
val Activity.textInputZip: CareTextInput get() = findViewById(R.id.textInputZip)
/**
 * linearPromoCode is a PromoCodeView, not a LinearLayout, so callers get that widget's methods.
 */
val Activity.linearPromoCode: PromoCodeView get() = findViewById(R.id.linearPromoCode)
val Activity.linearOrderItems: LinearLayout get() = findViewById(R.id.linearOrderItems)
val Activity.textOrderTotalLabel: TextView get() = findViewById(R.id.textOrderTotalLabel)
val Activity.textOrderTotal: TextView get() = findViewById(R.id.textOrderTotal)
val Activity.textDisclaimer: TextView get() = findViewById(R.id.textDisclaimer)
/**
 * buttonContinue also exists in other layouts' accessor packages; the import picks which one a
 * screen uses.
 */
val Activity.buttonContinue: Button get() = findViewById(R.id.buttonContinue)
val Activity.go_back: View get() = findViewById(R.id.go_back)
val Activity.back_arrow: View get() = findViewById(R.id.back_arrow)
