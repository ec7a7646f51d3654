package bookinghoopla

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Gives the slot selection screen the factory its steps' activityViewModels() use too, so both get one view model. */
class SlotFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
