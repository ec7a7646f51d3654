package app.modules.payments

import com.drarivia.android.careview.R

/** The payments feature's view ids, as its plan offers name them. */
object PaymentIds {
    @JvmField val buttonContinue = R.id.buttonContinue
    @JvmField val linkButtonSkip = R.id.linkButtonSkip
    @JvmField val textPrice = R.id.textPrice
    @JvmField val textDisclaimer1 = R.id.textDisclaimer1
    @JvmField val back_arrow = R.id.back_arrow
    @JvmField val linkButtonWhyScreen = R.id.linkButtonWhyScreen
    @JvmField val linkButtonGetPremium = R.id.linkButtonGetPremium
    @JvmField val textBenefit1 = R.id.textBenefit1
}
