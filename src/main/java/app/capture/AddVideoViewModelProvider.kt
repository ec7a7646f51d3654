package app.capture

import androidx.lifecycle.ViewModelProvider
import com.drarivia.common.media.hoopla.AddVideoActivity

class AddVideoViewModelProvider(private val activity: AddVideoActivity) : () -> Any {
    override fun invoke(): AddVideoViewModel {
        // The cast holds only while the activity's modelFactory is a ViewModelFactory2; any other
        // factory throws ClassCastException.
        return ViewModelProvider(this.activity, activity.modelFactory.value as ViewModelFactory2).get(
            AddVideoViewModel::class.java)
    }
}
