package qj

import androidx.lifecycle.ViewModelProvider
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity
import rj.PaidBasicViewModel

/** Gives the paid-basic intro its view model, kept across re-creation. */
class PaidBasicFactory(private val activity: PaidBasicIntroActivity) : () -> Any? {
    override fun invoke(): Any? = ViewModelProvider(activity)[PaidBasicViewModel::class.java]
}
