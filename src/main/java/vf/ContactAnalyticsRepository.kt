package vf

/**
 * The emergency-contact analytics the emergency-contacts view model is built with. Its callers only hold it;
 * no member of it is called in the tree.
 */
class ContactAnalyticsRepository
