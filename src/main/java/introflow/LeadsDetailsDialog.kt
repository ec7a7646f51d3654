package introflow

import androidx.lifecycle.ViewModelProvider
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.safety.carecheck.viewmodel.CareCheckIntroViewModel

/** Makes the CareCheck introduction's view model, kept with the screen. */
class LeadsDetailsDialog(private val activity: CareCheckIntroductionActivity) : () -> CareCheckIntroViewModel {
    override fun invoke(): CareCheckIntroViewModel = ViewModelProvider(activity)[CareCheckIntroViewModel::class.java]
}
