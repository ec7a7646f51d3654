package ad

/** The filter a backup-care search was narrowed by; the booking summary only holds it. */
class BucFilter
