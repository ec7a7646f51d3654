package alertsviewmodel

import alerts.AlertItem
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.AlertDeleteUseCase
import domain.AlertReadUseCase
import domain.AlertResponseUseCase
import domain.AlertsUseCase

/**
 * The alert detail's state: the fetched alert (null when the server doesn't hold it), and the
 * results of answering and of deleting it (true when the server took the change).
 */
class AlertsDetailViewModel(
    private val alertsUseCase: AlertsUseCase,
    private val readUseCase: AlertReadUseCase,
    private val responseUseCase: AlertResponseUseCase,
    private val deleteUseCase: AlertDeleteUseCase,
    private val analytics: AnalyticsTracker,
) : ViewModel() {
    @JvmField val alert = MutableLiveData<AlertItem?>()
    @JvmField val updateResult = MutableLiveData<Boolean>()
    @JvmField val dismissResult = MutableLiveData<Boolean>()

    fun fetchAlert(id: String) = alertsUseCase.fetch(id) { alert.value = it }

    fun markAlertRead(id: String) = readUseCase.markRead(id) {}

    fun respondToAuthorization(alertItem: AlertItem, authorize: Boolean, requestCopy: Boolean) {
        analytics.trackEvent("Inbox Alert Response", alertItem.category, if (authorize) "Grant" else "Decline", "")
        responseUseCase.respond(alertItem, authorize, requestCopy) { updateResult.value = it }
    }

    fun deleteAlert(alertItem: AlertItem) = deleteUseCase.delete(alertItem) { dismissResult.value = it }
}

/** Hands out the one view model it was made with. */
class AlertsDetailViewModelFactory(private val viewModel: AlertsDetailViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
}

/** Tells the alerts list of an alert changed (read, answered) or removed at its position. */
class AlertStateChange {
    @JvmField val changed = MutableLiveData<Pair<Int, AlertItem>>()
    @JvmField val removed = MutableLiveData<Int>()

    fun notifyAlertChanged(position: Int, alertItem: AlertItem) {
        changed.value = position to alertItem
    }

    fun notifyAlertRemoved(position: Int) {
        removed.value = position
    }
}
