/*
 * Supplies the add-video screen's RepositoryViewModel, scoped to that activity and built by its
 * model factory cast to ViewModelFactory2.
 */
package app.capture

import androidx.lifecycle.ViewModelProvider
import com.drarivia.common.media.hoopla.AddVideoActivity

internal class AddVideoViewModelProvider(private val activity: AddVideoActivity) : () -> RepositoryViewModel {
    override fun invoke(): RepositoryViewModel {
        return ViewModelProvider(this.activity, activity.modelFactory as ViewModelFactory2).get(
            RepositoryViewModel::class.java)
    }
}
