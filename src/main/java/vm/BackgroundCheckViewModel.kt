package vm

import androidx.compose.animation.core.MutableTransitionState
import androidx.lifecycle.ViewModel

/** The end-user certification's state: loadingState shows the spinner while a request runs. */
class BackgroundCheckViewModel(val repository: BackgroundCheckRepository) : ViewModel() {
    val loadingState = MutableTransitionState(false)
}
