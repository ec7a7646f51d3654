package domain

import alerts.AlertItem
import data.AlertsRepository
import org.json.JSONObject

/** Turns the server's alert object into the alert the screens show. */
class AlertsMapper {
    fun map(json: JSONObject): AlertItem = AlertItem.fromJson(json)
}

/** Fetches one alert by its id; null when the server doesn't hold it. */
class AlertsUseCase(private val mapper: AlertsMapper, private val repository: AlertsRepository) {
    fun fetch(id: String, done: (AlertItem?) -> Unit) = repository.fetchAlert(id) { json -> done(json?.let(mapper::map)) }
}

/** Marks an alert read on the server. */
class AlertReadUseCase(private val repository: AlertsRepository) {
    fun markRead(id: String, done: (Boolean) -> Unit) = repository.markRead(id, done)
}

/** Grants or declines the background-check authorization an alert asks for. */
class AlertResponseUseCase(private val repository: AlertsRepository) {
    fun respond(alert: AlertItem, authorize: Boolean, requestCopy: Boolean, done: (Boolean) -> Unit) =
        repository.respond(alert, authorize, requestCopy, done)
}

/** Deletes an alert from the member's inbox. */
class AlertDeleteUseCase(private val repository: AlertsRepository) {
    fun delete(alert: AlertItem, done: (Boolean) -> Unit) = repository.delete(alert, done)
}
