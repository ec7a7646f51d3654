package repository

/**
 * The enterprise home's notifications data source the home view model (HomeMhpViewModel) is built with. Its callers
 * only hold it; no member of it is called in the tree.
 */
class NotificationRepository
