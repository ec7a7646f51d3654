package requests

/** The check, before a job is posted, that the family may post it: its ZIP code's step. */
class SafeToPostRequest(val zip: String)

/** The check, before the caregivers are searched, that there are caregivers of the care type (serviceId) near the ZIP code. */
class SafeToSearchRequest(val zip: String, val serviceId: String)
