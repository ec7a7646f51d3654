package qj

import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity
import com.drarivia.sdk.models.PaidBasicDetails

/**
 * The paid-basic intro's inputs, read from its Intent as PaymentSdkModule.openPaidBasicIntroScreen puts them, by
 * kind: 0 whether the CareCheck is hard-gated, 1 the caregiver's paid-basic details, 2 whether back is blocked.
 */
class PaidBasicProvider(private val activity: PaidBasicIntroActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val intent = activity.intent
        return when (kind) {
            0 -> intent.getBooleanExtra("hardGate", false)
            1 -> @Suppress("DEPRECATION") intent.getParcelableExtra<PaidBasicDetails>("paidBasicDetails")
            2 -> intent.getBooleanExtra("blockBack", false)
            else -> throw IllegalArgumentException("PaidBasicProvider kind $kind")
        }
    }
}
