/*
 * Closed set of notifications: an action with a message, or no network.
 */
package com.drarivia.dashboard.model

internal sealed class NotificationEvent {
    data class ActionMessage(val action: String, val message: String) : NotificationEvent()
    object NetworkUnavailable : NotificationEvent()
}
