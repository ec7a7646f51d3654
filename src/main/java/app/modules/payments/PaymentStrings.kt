package app.modules.payments

import com.drarivia.android.careview.R

/** The payments feature's strings, as its plan offers name them. */
object PaymentStrings {
    @JvmField val hoopla_pb_screening_xx_per_month = R.string.hoopla_pb_screening_xx_per_month
    @JvmField val hoopla_pb_premium_disclaimer = R.string.hoopla_pb_premium_disclaimer
    @JvmField val hoopla_pb_premium_desc = R.string.hoopla_pb_premium_desc
    @JvmField val hoopla_pb_screening_xx_per_annum = R.string.hoopla_pb_screening_xx_per_annum
}
