package upgrademodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.text.DecimalFormat

/** Makes the seeker upgrade screen's state (UpgradeViewModel), with the title of its alerts and the format of its prices. */
class UpgradePresenter(private val errorTitle: String, private val decimalFormat: DecimalFormat) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UpgradeViewModel(errorTitle, decimalFormat) as T
}
