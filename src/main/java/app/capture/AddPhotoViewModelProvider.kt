/*
 * Supplies the add-photo screen's ItemListViewModel, scoped to that activity and built by its
 * primary factory.
 */
package app.capture

import androidx.lifecycle.ViewModelProvider
import com.drarivia.common.media.hoopla.AddPhotoActivity

class AddPhotoViewModelProvider(private val activity: AddPhotoActivity) : () -> Any {
    override fun invoke(): ItemListViewModel {
        return ViewModelProvider(this.activity, activity.primaryFactory as ViewModelFactory).get(
            ItemListViewModel::class.java)
    }
}
