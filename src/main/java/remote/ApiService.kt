package remote

/** The compose graph's REST service binding, which the job source is built from with the auth headers. */
class ApiService
