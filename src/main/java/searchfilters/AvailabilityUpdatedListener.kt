package searchfilters

import androidx.lifecycle.ViewModelProvider
import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity
import searchmodel.ProviderSearchViewModel

/** Gives the caregiver search filters their view model, for the screen's lazy read. */
class AvailabilityUpdatedListener(private val activity: ProviderSearchFiltersHooplaActivity) : () -> ProviderSearchViewModel {
    override fun invoke(): ProviderSearchViewModel = ViewModelProvider(activity)[ProviderSearchViewModel::class.java]
}
