/*
 * Every create call returns the single model this factory was given.
 */
package applyjob

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Hands the screen its one model. */
class ApplyForJobViewModelFactory(private val viewModel: ApplyForJobViewModel) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so asking for another model class fails only where the caller uses
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
}
