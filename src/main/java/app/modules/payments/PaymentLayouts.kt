package app.modules.payments

import com.drarivia.android.careview.R

/** The payments feature's layouts, as its plan offers name them. */
object PaymentLayouts {
    @JvmField val activity_provider_premium = R.layout.activity_provider_premium
    @JvmField val activity_provider_get_screening_plan = R.layout.activity_provider_get_screening_plan
}
