package jobview

import androidx.lifecycle.ViewModelProvider
import com.drarivia.prematch.ui.SeekerViewJobActivity
import viewmodel.SeekerJobViewModel

/** Makes the seeker's job view model by the screen's factory, once the screen has it. */
class JobViewModelInitializer(private val activity: SeekerViewJobActivity) : () -> Any {
    override fun invoke(): Any = ViewModelProvider(activity, activity.viewModelFactory!!)[SeekerJobViewModel::class.java]
}
