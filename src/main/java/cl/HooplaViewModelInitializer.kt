package cl

import androidx.lifecycle.ViewModelProvider
import com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity
import kl.HooplaSeekerJobViewModel

/** Makes the Hoopla seeker job view's view model by the screen's state holder, once the screen has it. */
class HooplaViewModelInitializer(private val activity: HooplaSeekerViewJobActivity) : () -> HooplaSeekerJobViewModel {
    override fun invoke(): HooplaSeekerJobViewModel =
        ViewModelProvider(activity, activity.viewState)[HooplaSeekerJobViewModel::class.java]
}
