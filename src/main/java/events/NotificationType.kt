package events

/** What the app tells the screens that listen through NotificationCenter. */
enum class NotificationType {
    CM_DISCUSSION_CARD,
    FAVORITE_PROVIDER,
    VIEW_PROVIDER,
    PREHIRE_PROVIDER,
    HIRED_PROVIDER,
    REFRESH_JOBS,
    SHOW_ON_DEMAND_BUC
}
