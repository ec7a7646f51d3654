package requests

/** The check, before a job is posted, that the family may post it (its ZIP code's step). */
class SafeToPostRequest

/** The check, before the caregivers are searched, that the family may search them. */
class SafeToSearchRequest
