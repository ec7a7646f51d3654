package app.embedded.ui

/**
 * Mode 0 posts the next step, any other mode posts a pending action.
 */
class ViewModelPoster(val viewModel: OnboardingViewModel, val mode: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val step = o as OnboardingStep
                // postValue is safe from any thread; several posts before delivery keep only the
                // last value.
                viewModel.events.postValue(step)
            }
            else -> {
                // Other modes expect a no-argument function, delivered through results.
                val action = o as () -> Unit
                viewModel.results.postValue(action)
            }
        }
    }
}
