package events

/**
 * The app's notices between screens: a receiver registers for the types it wants and hears each one posted
 * until it unregisters.
 */
object NotificationCenter {

    /** Hears a posted notice of a type it registered for, with what came with it. */
    interface Receiver {
        fun onNotification(type: NotificationType, data: Any?)
    }

    private val receivers = LinkedHashMap<Receiver, List<NotificationType>>()

    @JvmStatic
    @Synchronized
    fun register(receiver: Receiver, types: List<NotificationType>) {
        receivers[receiver] = ArrayList(types)
    }

    @JvmStatic
    @Synchronized
    fun unregister(receiver: Receiver) {
        receivers.remove(receiver)
    }

    @JvmStatic
    fun post(type: NotificationType, data: Any? = null) {
        val listening = synchronized(this) { receivers.filter { type in it.value }.keys.toList() }
        listening.forEach { it.onNotification(type, data) }
    }
}
