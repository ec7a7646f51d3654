package helpers

/** The search screens' helper; the job search filters only make it. */
class SearchHelper
