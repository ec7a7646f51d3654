package vf

/**
 * The backup-care provider data source the provider-profile view model is built with. Its callers only hold it; no member of it is called in the tree.
 */
class ProviderRepository
