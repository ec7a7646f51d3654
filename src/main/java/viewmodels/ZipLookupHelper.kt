package viewmodels

/** The ZIP look-up a provider's job search keeps beside its view model; the screen only makes it. */
class ZipLookupHelper
